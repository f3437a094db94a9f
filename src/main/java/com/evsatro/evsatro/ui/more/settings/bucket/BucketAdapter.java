/*
 * Shows photo buckets as rows with a name, a path and an on/off switch, backed by the buckets
 * list. enableBuckets walks the lazily created itemsToUpdate set and, for each entry, sends its
 * enabled flag through the photo manager. It observes the result on the main thread and stores the
 * subscription on the entry, so a later pass can dispose it. onCreateViewHolder inflates the row
 * and binds its child views by id, throwing if any of them is missing.
 */
package com.evsatro.evsatro.ui.more.settings.bucket;

import app.binding.VariantCardBinding;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import buckets.BucketAdapterListener;
import buckets.BucketEntry;
import buckets.BucketViewHolder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.AppHelpers;
import com.evsatro.sdk.photos.features.buckets.data.BucketItem;

import android.view.LayoutInflater;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

import app.selection.MultiClickListener;



import java.util.ArrayList;
import java.util.Set;

public final class BucketAdapter extends RecyclerView.Adapter {
    /**
     * This list backs every row: position i reads entry i for binding, for the count and for the
     * id.
     */
    public final ArrayList<BucketEntry> buckets = new ArrayList<>();
    public BucketAdapterListener listener;
    /**
     * The set is created only on the first getItemsToUpdate call.
     */
    public final Lazy<Set<BucketEntry>> itemsToUpdate$delegate = kotlin.LazyKt.lazy(ItemsToUpdateInitializer.INSTANCE);

    public final void enableBuckets() {
        // Cancels any pending request for a bucket before sending its new state
        for (BucketEntry bucketEntry : (Set<BucketEntry>) getItemsToUpdate()) {
            Disposable disposable = bucketEntry.getJob();
            if (disposable != null) {
                disposable.dispose();
            }
            // The Completable is lazy, so nothing is sent until subscribeBy below subscribes to
            // it.
            Completable someCloseable_1 = AppHelpers.INSTANCE.getPhotoManager().getBuckets().setBucketEnabled(bucketEntry.getItem().getId(), bucketEntry.getEnabled());
            Scheduler scheduler = AndroidSchedulers.mainThread();
            // observeOn makes the failure and success handlers run on the main thread. The
            // returned Disposable is kept on the entry for the dispose step above.
            bucketEntry.setJob(SubscribersKt.subscribeBy(someCloseable_1.observeOn(scheduler), new EnableBucketFailureHandler(bucketEntry, this), new EnableBucketSuccessHandler(bucketEntry, this)));
        }
    }

    public final Set<BucketEntry> getItemsToUpdate() {
        return this.itemsToUpdate$delegate.getValue();
    }

    @Override // app.ui.listeners.Adapter
    public int getItemCount() {
        return this.buckets.size();
    }

    @Override // app.ui.listeners.Adapter
    public long getItemId(int i10) {
        // Bucket ids must be numeric strings: "42" gives 42, while a non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(this.buckets.get(i10).getItem().getId());
    }

    @Override // app.ui.listeners.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i10) {
        BucketViewHolder bucketViewHolder = (BucketViewHolder)baseViewHolder;
        BucketEntry bucketEntry = (BucketEntry)this.buckets.get(i10);
        VariantCardBinding variantCardBinding = bucketViewHolder.getBinding();
        AppCompatTextView appCompatTextView = variantCardBinding.titleText;
        BucketItem bucketItem = bucketEntry.getItem();
        String name = bucketItem.getName();
        // The root bucket is shown under the device model
        if (Intrinsics.areEqual(name, "/")) {
            name = Build.MODEL;
        }
        appCompatTextView.setText(name);
        ((AppCompatTextView) variantCardBinding.detailView).setText(bucketItem.getPath());
        ((SwitchCompat)variantCardBinding.secondaryView).setChecked(bucketEntry.getEnabled());
        ConstraintLayout constraintLayout = (ConstraintLayout)variantCardBinding.extraView;
        // Tapping anywhere on the row goes through MultiClickListener with this adapter, entry
        // and holder.
        constraintLayout.setOnClickListener(new MultiClickListener(bucketViewHolder.getAdapter(), bucketEntry, bucketViewHolder, 3));
    }

    @Override // app.ui.listeners.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i10) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View viewE = LayoutInflater.from(recyclerView.getContext()).inflate(2131558640, recyclerView, false);
        // Holds the id of the child being looked up, reported if it is missing
        int i13 = 2131362107;
        SwitchCompat switchCompat = (SwitchCompat)ViewBindings.findChildViewById(viewE, 2131362107);
        if (switchCompat != null) {
            // The root is cast to ConstraintLayout and passed twice to the binding, so a different
            // root type throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout)viewE;
            i13 = 2131362500;
            AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(viewE, 2131362500);
            if (appCompatImageView != null) {
                i13 = 2131363017;
                AppCompatTextView titleView = (AppCompatTextView)ViewBindings.findChildViewById(viewE, 2131363017);
                if (titleView != null) {
                    i13 = 2131363433;
                    AppCompatTextView detailView = (AppCompatTextView)ViewBindings.findChildViewById(viewE, 2131363433);
                    if (detailView != null) {
                        // This is reached only when all four child views were found.
                        VariantCardBinding variantCardBinding = new VariantCardBinding(constraintLayout, switchCompat, constraintLayout, appCompatImageView, titleView, detailView);
                        return new BucketViewHolder(this, variantCardBinding);
                    }
                }
            }
        }
        // getResourceName turns the id that failed into its package:type/name string for the
        // message.
        String str = "Missing required view with ID: ".concat(viewE.getResources().getResourceName(i13));
        throw new NullPointerException(str);
    }
}
