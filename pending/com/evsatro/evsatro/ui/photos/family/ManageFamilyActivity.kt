/*
 * Shows a screen that lists family members and lets the user share an invite link. In onCreate,
 * two subscriptions to PhotoManager.familyManagement deliver results on the main thread. One
 * replaces the adapter's items with each new member list. The other rebuilds inviteLink from the
 * base URL and the emitted item's familyHash. The send-invite button reads inviteLink when it is
 * tapped, and onDestroy clears both subscriptions through disposables.
 */
package com.evsatro.evsatro.ui.photos.family

import android.os.Bundle
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.AppConfig
import com.evsatro.logging.AppLogger
import com.evsatro.evsatro.BaseActivity
import com.evsatro.evsatro.ResourceIds
import com.evsatro.evsatro.ui.photos.common.AlbumUtils
import com.evsatro.cloudikephotos.core.PhotoManager
import com.evsatro.cloudikephotos.core.data.dto.FamilyItem
import com.evsatro.vodafone.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class ManageFamilyActivity : BaseActivity() {
    companion object {
    }

    /**
     * Created with the activity, so it exists before any member emission arrives; onCreate
     * attaches it to the RecyclerView.
     */
    private val adapter = FamilyMembersAdapter()
    /**
     * Built as the base URL plus "/invite?fchash=" plus familyHash, so a hash of abc gives
     * <base>/invite?fchash=abc. Each emission overwrites the previous value.
     */
    private var inviteLink: String? = null
    /**
     * Holds both subscriptions so onDestroy can dispose them in one call.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_manage_family)

        setScreenTitle(getString(R.string.settings__familyCloud__manage))

        // Every change to the member list rebinds the whole list.
        disposables.plusAssign(
            PhotoManager.familyManagement
                .observeFamilyMembers()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter.setItems(it)
                    adapter.notifyDataSetChanged()
                }
        )

        // inviteLink stays null until the first item arrives; errors are only logged, without a
        // toast.
        disposables.plusAssign(
            PhotoManager.familyManagement
                .obtainFamilyItem()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        AppLogger.getInstance().error("ManageFamilyActivity", "Obtain FamilyItem: error", it)
                    },
                    onNext = { resource ->
                        val item = resource.get() as FamilyItem
                        inviteLink = AppConfig.getBaseUrl() + "/invite?fchash=" + item.familyHash
                        AppLogger.getInstance().info("ManageFamilyActivity", "Obtain FamilyItem: success")
                    }
                )
        )

        // View lookups must come after setContentView, because the ids only resolve once the
        // layout is inflated.
        findViewById<RecyclerView>(ResourceIds.ButtonIds.members_rv).apply {
            layoutManager = LinearLayoutManager(this@ManageFamilyActivity)
            // The qualifier is needed because inside apply, a bare adapter names the
            // RecyclerView's own property.
            adapter = this@ManageFamilyActivity.adapter
        }

        // Shares whatever inviteLink holds at tap time, which may still be null.
        findViewById<LinearLayoutCompat>(ResourceIds.ButtonIds.send_invite).setOnClickListener {
            AlbumUtils.shareLink(
                this, inviteLink,
                getString(R.string.photos__familyCloud__invite__titile)
            )
        }
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy stops further callbacks from updating the adapter or
        // inviteLink once the activity is being torn down.
        disposables.clear()
        super.onDestroy()
    }
}
