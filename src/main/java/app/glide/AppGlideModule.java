/*
 * Glide configuration base that leaves manifest module parsing on and adds no builder options;
 * subclasses override either hook.
 */
package app.glide;

import com.bumptech.glide.module.LibraryGlideModule;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class AppGlideModule extends LibraryGlideModule {

    public boolean isManifestParsingEnabled() {
        return true;
    }

    public void applyOptions(Context context, GlideBuilder glideBuilder) {
    }
}
