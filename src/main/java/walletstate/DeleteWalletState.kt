package walletstate

/**
 * Progress of a wallet deletion.
 */
sealed class DeleteWalletState

object DeleteWalletLoading : DeleteWalletState()

object DeleteWalletSuccess : DeleteWalletState()

class DeleteWalletFailure(val error: Throwable) : DeleteWalletState()
