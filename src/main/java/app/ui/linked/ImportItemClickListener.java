/*
 * One click listener class serves three actions on a linked-account row, chosen by the type code
 * given at construction. onClick reads the matching callback from the view holder at click time
 * and does nothing if that callback is null.
 */
package app.ui.linked;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class ImportItemClickListener implements View.OnClickListener {
   // 0: account click, 1: name click, otherwise: remove click
   public final int type;
   public final LinkedAccountViewHolder owner;
   public final LinkedAccountInfo item;

   public ImportItemClickListener(LinkedAccountViewHolder owner, LinkedAccountInfo item, int type) {
       this.type = type;
       this.owner = owner;
       this.item = item;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      LinkedAccountInfo item = this.item;
      LinkedAccountViewHolder owner = this.owner;
      switch (type) {
         case 0:
            {
               Function2 onAccountClick = owner.onAccountClick;
               if (onAccountClick != null) {
                  onAccountClick.invoke(item.accountId, item.name);
               }
               return;
            }
         case 1:
            {
               Function2 onNameClick = owner.onNameClick;
               if (onNameClick != null) {
                  String accountType = item.type;
                  // The account type has to be non-null only when a name-click callback exists;
                  // without one, a null type is never looked at.
                  Objects.requireNonNull(accountType);
                  onNameClick.invoke(item.accountId, accountType);
               }
               return;
            }
         default:
            {
               Function1 onRemoveClick = owner.onRemoveClick;
               if (onRemoveClick != null) {
                  String importTaskId = item.importTaskId;
                  // The three-argument LinkedAccountInfo constructor leaves importTaskId null, so
                  // a remove click on such an item throws NullPointerException here once a
                  // callback is set.
                  Objects.requireNonNull(importTaskId);
                  onRemoveClick.invoke(importTaskId);
               }
               return;
            }
      }
   }
}
