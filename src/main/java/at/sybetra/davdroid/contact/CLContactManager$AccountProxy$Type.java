/*
 * Kinds of contact source: SIM card, local phone storage, or a real account.
 */
package at.sybetra.davdroid.contact;

public enum CLContactManager$AccountProxy$Type
{
  SIM,
  LOCAL,
  ACCOUNT
}
