/*
 * Lets the user pick, add and edit the endpoints kept by SessionManager. The list is read from
 * SessionManager on every onResume and after each add or edit. EndpointsAdapter shows it in a
 * RecyclerView and attaches ItemClickDispatcher handlers to each row. A tap changes only the
 * selection flags of the in-memory list, and a long press opens the edit dialog. Adds and edits go
 * to SessionManager right away, while the selection is stored only when the apply menu item saves
 * the whole list and finishes the activity with result -1 (Activity.RESULT_OK).
 */
package com.evsatro.evsatro.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsatro.evsatro.BaseActivity;
import com.evsatro.evsatro.tool.AppInitializer;
import com.evsatro.evsatro.tool.AppUtils;
import com.evsatro.evsatro.ui.DialogUtils;
import com.evsatro.evsatro.work.endpoint.Endpoint;
import com.evsatro.evsatro.work.endpoint.SessionManager;
import com.evsatro.vodafone.R;

import java.util.ArrayList;

public class EndpointsActivity extends BaseActivity {
    private EndpointsAdapter adapter;
    /**
     * The list the adapter shows and the one the apply action saves. Each reload replaces it, and
     * the adapter holds the same reference.
     */
    private ArrayList<Endpoint> endpoints;
    private ItemClickDispatcher.OnItemClickListener itemClickListener = new ItemClickDispatcher.OnItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position, Object item) {
            // Only the clicked endpoint stays selected
            for (int i = 0; i < endpoints.size(); i++) {
                // Example: with three endpoints and a tap at position 2, the flags become false,
                // false, true, and any earlier selection is cleared.
                endpoints.get(i).setSelected(i == position);
            }
            // Passing the same list again still triggers notifyDataSetChanged, so every radio
            // button is rebound to its new flag.
            adapter.setEndpoints(endpoints);
            return true;
        }

        @Override
        public boolean onItemLongClick(View view, int position, Object item) {
            // The dialog writes the new values into this same Endpoint object. Only then does
            // updateEndpoint store it, and the list is read again.
            Endpoint endpoint = endpoints.get(position);
            showEndpointDialog(EndpointsActivity.this, true, endpoint, new SessionManager.EndpointCallback() {
                @Override
                public void onEndpointSaved(Endpoint edited) {
                    SessionManager.getInstance().updateEndpoint(edited);
                    reloadEndpoints();
                }
            });
            return true;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_endpoints);
        setupToolbar();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new EndpointsAdapter()).setClickListener(new ItemClickDispatcher(itemClickListener));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_endpoints, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_add_endpoint) {
            // A new empty Endpoint with edit false opens the dialog with blank fields. It is added
            // to SessionManager only after the dialog's validation passes.
            showEndpointDialog(this, false, new Endpoint(), new SessionManager.EndpointCallback() {
                @Override
                public void onEndpointSaved(Endpoint added) {
                    SessionManager.getInstance().addEndpoint(added);
                    reloadEndpoints();
                }
            });
        } else if (itemId == R.id.menu_apply) {
            // Saves the current list, including the selection made by taps, then returns -1 to the
            // caller.
            SessionManager.getInstance().saveEndpoints(endpoints);
            setResult(-1);
            finish();
        }
        // The superclass is called for handled items too, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is first loaded here; until then the adapter has no list and reports zero
        // items.
        reloadEndpoints();
    }

    private void setupToolbar() {
        setToolbarTitle("SELECT ENDPOINT");
    }

    private void reloadEndpoints() {
        // The reference is replaced before the adapter gets it, so taps and apply work on the
        // freshly read list.
        endpoints = SessionManager.getInstance().getEndpoints();
        adapter.setEndpoints(endpoints);
    }

    private void showEndpointDialog(Activity activity, boolean edit, Endpoint endpoint,
            SessionManager.EndpointCallback callback) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_edit_endpoint, null);
        EditText nameEdit = (EditText) view.findViewById(R.id.edit_name);
        EditText backendEdit = (EditText) view.findViewById(R.id.edit_back);
        EditText frontendEdit = (EditText) view.findViewById(R.id.edit_front);
        // Fields are filled in only when editing; adding starts with empty inputs.
        if (edit) {
            nameEdit.setText(endpoint.getName());
            backendEdit.setText(endpoint.getBackend());
            frontendEdit.setText(endpoint.getFrontend());
        }
        DialogUtils.showViewDialog(activity, view, edit ? "Edit endpoint" : "Add endpoint",
                R.string.common__action__ok, R.string.common__action__cancel, new DialogUtils.ButtonListener() {
            @Override
            public void onPositive() {
                // Checks name, backend and frontend in that order. Because each check runs only
                // while valid is true, at most one toast appears per press. On any empty field the
                // endpoint is left unchanged and the callback is not called.
                boolean valid = true;
                if (nameEdit.getText() == null || AppInitializer.isEmpty(nameEdit.getText().toString())) {
                    AppUtils.showToast("Field cannot be empty", 0);
                    valid = false;
                }
                if (valid && (backendEdit.getText() == null || AppInitializer.isEmpty(backendEdit.getText().toString()))) {
                    AppUtils.showToast("Field cannot be empty", 0);
                    valid = false;
                }
                if (valid && (frontendEdit.getText() == null || AppInitializer.isEmpty(frontendEdit.getText().toString()))) {
                    AppUtils.showToast("Field cannot be empty", 0);
                    valid = false;
                }
                if (!valid) {
                    return;
                }
                // The Endpoint passed in is changed in place, so in edit mode the object already
                // in the list changes before the callback saves it.
                endpoint.setName(nameEdit.getText().toString());
                endpoint.setBackend(backendEdit.getText().toString());
                endpoint.setFrontend(frontendEdit.getText().toString());
                callback.onEndpointSaved(endpoint);
            }

            @Override
            public void onNegative() {
            }
        }, false);
    }

    /**
     * Connects row views to a listener. The listener is read at click time, so setListener also
     * affects rows that are already bound.
     */
    private static class ItemClickDispatcher {
        private OnItemClickListener listener;

        ItemClickDispatcher(OnItemClickListener listener) {
            setListener(listener);
        }

        void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        void attachClickListeners(View view, int position, Object item) {
            ItemClickDispatcher dispatcher = this;
            // Position and item are captured at bind time. Every list change goes through
            // setEndpoints, and its notifyDataSetChanged rebinds the rows, so the captured values
            // match the current list.
            view.setOnClickListener(clicked -> dispatcher.handleClick(view, position, item, clicked));
            view.setOnLongClickListener(clicked -> dispatcher.handleLongClick(position, item, clicked));
        }

        private void handleClick(View view, int position, Object item, View clicked) {
            OnItemClickListener current = listener;
            if (current != null) {
                current.onItemClick(view, position, item);
            }
        }

        private boolean handleLongClick(int position, Object item, View view) {
            OnItemClickListener current = listener;
            // Without a listener this returns false, so the long press is not consumed.
            return current != null && current.onItemLongClick(view, position, item);
        }

        interface OnItemClickListener {
            boolean onItemClick(View view, int position, Object item);

            boolean onItemLongClick(View view, int position, Object item);
        }
    }

    private class EndpointsAdapter extends RecyclerView.Adapter {
        private ItemClickDispatcher clickDispatcher;
        private ArrayList<Endpoint> endpoints;

        class EndpointViewHolder extends RecyclerView.ViewHolder {
            View contentView;
            TextView nameView;
            TextView backendView;
            TextView frontendView;
            AppCompatRadioButton selectedButton;

            public EndpointViewHolder(View view) {
                super(view);
                this.contentView = view.findViewById(R.id.contentView);
                this.nameView = (TextView) view.findViewById(R.id.name);
                this.backendView = (TextView) view.findViewById(R.id.backend);
                this.frontendView = (TextView) view.findViewById(R.id.frontend);
                this.selectedButton = (AppCompatRadioButton) view.findViewById(R.id.rb_selected);
            }
        }

        EndpointsAdapter() {
        }

        public void setEndpoints(ArrayList<Endpoint> arrayList) {
            this.endpoints = arrayList;
            // Every change refreshes all rows; there are no item-level notifications.
            notifyDataSetChanged();
        }

        public void setClickListener(ItemClickDispatcher itemClickDispatcher) {
            this.clickDispatcher = itemClickDispatcher;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_endpoint, viewGroup, false);
            return new EndpointViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder wVar, int i) {
            // The list is non-null here because getItemCount reports zero until setEndpoints has
            // set one.
            Endpoint endpoint = this.endpoints.get(i);
            EndpointViewHolder endpointViewHolder = (EndpointViewHolder) wVar;
            endpointViewHolder.nameView.setText(endpoint.getName());
            endpointViewHolder.backendView.setText(endpoint.getBackend());
            endpointViewHolder.frontendView.setText(endpoint.getFrontend());
            endpointViewHolder.selectedButton.setChecked(endpoint.isSelected());
            ItemClickDispatcher itemClickDispatcher = this.clickDispatcher;
            // Without a dispatcher, rows are bound with no click or long-press handlers.
            if (itemClickDispatcher != null) {
                itemClickDispatcher.attachClickListeners(endpointViewHolder.contentView, i, endpoint);
            }
        }

        @Override
        public int getItemCount() {
            // The list is null until the first setEndpoints call, which counts as an empty list.
            ArrayList<Endpoint> arrayList = this.endpoints;
            if (arrayList != null) {
                return arrayList.size();
            }
            return 0;
        }
    }
}
