/*
 * Shows a family-creation screen whose button creates a family with a default name through the
 * family repository, with a progress dialog that is dismissed on either outcome. On success the
 * fragment opens AddPhotosFragment as a child, and on failure it shows a connection toast, logs
 * the throwable and passes it to AppUtils.showError. While the view exists, a LoadAlbumsAction
 * stored in AlbumUtils.callbackHolder can load albums and then open ViewPagerFragment. T() puts
 * null in the holder again before the superclass teardown, so registration and removal must stay
 * paired.
 */
package com.evsatro.evsatro.ui.photos.family;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evsatro.evsatro.ResourceIds;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.ui.photos.BasePhotosFragment;
import com.evsatro.evsatro.ui.photos.ViewPagerFragment;
import com.evsatro.evsatro.ui.photos.common.AlbumUtils;
import com.evsatro.evsatro.ui.utils.ToolbarConfig;
import com.evsatro.evsatro.ui.view.FontButton;
import com.evsatro.cloudikephotos.core.PhotoManager;
import com.evsatro.cloudikephotos.core.family.FamilyRepository;
import com.evsatro.logging.AppLogger;
import com.evsatro.vodafone.R;

import java.util.HashMap;

import kotlin.e.b.g;
import kotlin.e.b.l;
import kotlin.t;

public final class CreateFragment extends BasePhotosFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;

    /**
     * Static bridge to openChild so the local action classes below can open a child fragment.
     * Every call in this class passes false and null.
     */
    public static final void replaceWithFragment(CreateFragment fragment, BasePhotosFragment fragment1, boolean z, String str) {
        fragment.openChild(fragment1, z, str);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_family_create;
    }

    @Override
    protected void onViewCreatedContent(View view, Bundle bundle) {
        // The toolbar is configured from getTitleConfig before any view wiring, so the title is in
        // place even if the button lookup below fails.
        getToolbarManager().applyConfig(getTitleConfig(), true);
        FontButton fontButton = view != null ? (FontButton) view.findViewById(ResourceIds.id.create_family_btn) : null;
        fontButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The dialog reference is final so both result actions declared below can dismiss
                // it. Each action checks it for null before dismissing.
                final androidx.appcompat.app.b_2 progressDialog = DialogUtils.DialogBuilder.create$default(DialogUtils.helper, (Context) CreateFragment.this.x(), CreateFragment.this.c(R.string.common__progress__creating), 0, false, null, 28, null);
                FamilyRepository familyRepository = PhotoManager.getFamilyManager().getRepository();
                String string = CreateFragment.this.c(R.string.family__defaultFamilyName);
                io.reactivex.b_2 createObservable = familyRepository.createFamily(string, true).a(io.reactivex.a.b.a_2.a());

                final class ShowErrorAction extends l implements kotlin.e.a.b_2<Throwable, t> {
                    @Override
                    public t invoke(Throwable th) {
                        onError(th);
                        return t.a;
                    }

                    /**
                     * Failure order: dismiss the dialog, show the fixed connection toast, log the
                     * throwable under the fragment tag, then hand it to AppUtils.showError.
                     */
                    public final void onError(Throwable th) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        AppUtils.showToast$default(R.string.common__error__checkConnection__tryAgain, 0, 2, null);
                        AppLogger.getInstance().error("CreateFragment", "Family creation: failed", th);
                        AppUtils.showError(th);
                    }

                    ShowErrorAction() {
                        super(1);
                    }
                }

                final class CreateSuccessAction extends l implements kotlin.e.a.a_2<t> {
                    @Override
                    public t a() {
                        onSuccess();
                        return t.a;
                    }

                    /**
                     * The dialog is dismissed before the fragment switch, so it does not stay over
                     * AddPhotosFragment.
                     */
                    public final void onSuccess() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        CreateFragment.replaceWithFragment(CreateFragment.this, new AddPhotosFragment(), false, null);
                        AppLogger.getInstance().info("CreateFragment", "Family creation: success");
                    }

                    CreateSuccessAction() {
                        super(0);
                    }
                }

                // The creation stream is passed with the error action first and the success action
                // second, so no other code reacts to the result.
                io.reactivex.h.c_2.a(createObservable, new ShowErrorAction(), new CreateSuccessAction());
            }
        });
        // When invoked, loads albums from the album manager with the flag false, handing
        // OpenPagerAction to loadAlbums as the action that replaces this screen with
        // ViewPagerFragment.
        final class LoadAlbumsAction extends l implements kotlin.e.a.a_2<t> {
            @Override
            public t a() {
                execute();
                return t.a;
            }

            final class OpenPagerAction extends l implements kotlin.e.a.a_2<t> {
                @Override
                public t a() {
                    openPager();
                    return t.a;
                }

                public final void openPager() {
                    CreateFragment.replaceWithFragment(CreateFragment.this, new ViewPagerFragment(), false, null);
                }

                OpenPagerAction() {
                    super(0);
                }
            }

            public final void execute() {
                AlbumUtils.loadAlbums(PhotoManager.getAlbumManager(), false, new OpenPagerAction());
            }

            LoadAlbumsAction() {
                super(0);
            }
        }
        // The callback is cleared again in T()
        AlbumUtils.callbackHolder.setCallback(new LoadAlbumsAction());
    }


    @Override
    public ToolbarConfig getTitleConfig() {
        // The title comes from the family photos string, and false is the second ToolbarConfig
        // argument.
        return new ToolbarConfig(c(R.string.family__photos__title), false);
    }

    @Override
    public void T() {
        // Null replaces the LoadAlbumsAction, which holds a reference to this fragment, before the
        // superclass teardown runs.
        AlbumUtils.callbackHolder.setCallback((kotlin.e.a.a_2<t>) null);
        super.T();
    }

    /**
     * Empties viewCache when one exists; it runs from o() after the superclass call.
     */
    public void createActionModeCallback() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void o() {
        super.o();
        createActionModeCallback();
    }


    /**
     * Holds no members; the public constructor taking g only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(g gVar) {
            this();
        }
    }
}
