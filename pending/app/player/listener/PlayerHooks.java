/*
 * Joins j0_2, B_2 and k_2 into one type adding no members.
 */
package app.player.listener;

import J7.B_2;
import k7.j0_2;
import o7.k_2;

public interface PlayerHooks extends j0_2, B_2, k_2
{

}
