package com.evsatro.cloudikecontacts.db;

import android.text.TextUtils;

import com.evsatro.cloudikecontacts.core.api.model.common.Card;

import java.util.ArrayList;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.property.StructuredName;

/**
 * Works out the name a card is shown under from its vCard data: the formatted name (FN), else the
 * parts of the structured name (N) joined by spaces. Null when the card has neither.
 */
public class CardDisplayName {
    private final Card card;

    public CardDisplayName(Card card) {
        this.card = card;
    }

    public String buildDisplayName() {
        String data = card.getData();
        VCard vCard = TextUtils.isEmpty(data) ? null : Ezvcard.parse(data).first();
        if (vCard == null) return null;
        if (vCard.getFormattedName() != null && !TextUtils.isEmpty(vCard.getFormattedName().getValue())) {
            return vCard.getFormattedName().getValue();
        }
        StructuredName n = vCard.getStructuredName();
        if (n == null) return null;
        List<String> parts = new ArrayList<>(n.getPrefixes());
        parts.add(n.getGiven());
        parts.addAll(n.getAdditionalNames());
        parts.add(n.getFamily());
        parts.addAll(n.getSuffixes());
        List<String> present = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) present.add(part);
        }
        return present.isEmpty() ? null : TextUtils.join(" ", present);
    }
}
