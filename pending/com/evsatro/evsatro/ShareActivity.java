/*
 * Lets the user pick phone contacts from a dialog, for the file path received in the launching
 * intent. onCreate starts a ContactsLoader on a new thread and builds the add-contact dialog once.
 * That dialog binds a ContactsAdapter to the contacts list. Tapping the add icon empties that same
 * list in place, refills it from the phone's contact numbers, notifies the adapter and shows the
 * dialog. The dialog's OK and Cancel buttons go to OkClickListener and CancelClickListener2.
 */
package com.evsatro.evsatro;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evsatro.vodafone.R;

import java.io.InputStream;
import java.util.ArrayList;

public class ShareActivity extends BaseActivity2 implements View.OnClickListener{

	private ListView contactsList;
	private ImageView addButton;
	View progressView;
	String path;
	private ContactsAdapter adapter;
	/**
	 * Created during construction on the main thread, so it posts to the main looper.
	 */
	Handler hand = new Handler();
	/**
	 * The one list shared by the dialog adapter and the add-icon refill. It is emptied and
	 * refilled but never replaced, so the adapter keeps pointing at it.
	 */
	private ArrayList<ContactItem> contacts = new ArrayList<ContactItem>();
	AlertDialog dialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        a().c(true);
        // File path passed by the launching intent under the key path, or null if the intent has
        // none.
        path = getIntent().getStringExtra("path");
        contactsList = (ListView) findViewById(R.id.listView);
        addButton = (ImageView) findViewById(R.id.icoAdd);
        addButton.setOnClickListener(this);
        progressView = findViewById(R.id.progress);
        new Thread(new ContactsLoader(this)).start();
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Добавить контакт");
   		View ContentView = getLayoutInflater().inflate(R.layout.dialog_add_contact_list, null);
   		builder.setView(ContentView);
   		
   		
   		ListView contactsList = (ListView) ContentView.findViewById(R.id.dialogAddContentList_ListView);
		adapter = new ContactsAdapter(ShareActivity.this,contacts);
		contactsList.setAdapter(adapter);
		adapter = new ContactsAdapter(ShareActivity.this, contacts);
		contactsList.setAdapter(adapter);
		ContentView.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener2(this));
   		ContentView.findViewById(R.id.btn_ok).setOnClickListener(new OkClickListener(this));
   		// Built once here and only shown in onClick, so each tap reuses the same dialog and
   		// adapter.
   		dialog = builder.create();
	}//onCreate()
	
	@Override
	public void onClick(View v){
		if(v.getId()==R.id.icoAdd){
			while(contacts.size()>0) contacts.remove(0);
			Cursor cursor = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[]{
							ContactsContract.CommonDataKinds.Phone._ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER,

					},
					null, null, null);
			// startManagingCursor ties the cursor to the activity lifecycle, which is why it is
			// not closed here.
			startManagingCursor(cursor);

			if (cursor != null) {
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							
							// Index 2 is NUMBER in the projection above, 0 is _ID and 1 is
							// DISPLAY_NAME.
							String num = cursor.getString(2);
							num = num.replaceAll(" ", "");
							num = num.replaceAll("-", "");
							// After spaces and dashes are stripped, only 11- or 12-character
							// numbers are kept. For example, 1 234 567-8901 becomes 12345678901,
							// which is 11 characters and is added. A 10-character result is
							// skipped.
							if(num.length()>10 && num.length()<13){
								contacts.add(new ContactItem(ShareActivity.this,cursor.getInt(0),cursor.getString(1),num));
							}
						} while (cursor.moveToNext());
					}
				}
			}
			// Refreshes the dialog's list before it appears.
			adapter.notifyDataSetChanged();
			dialog.show();
		}
	}
	 //Преоброзование имеющихся данных в изображение аватара
	 private Bitmap loadContactPhoto(ContentResolver cr, long id, Context context) {
		// Builds the contact URI from the id. Null is returned when the contact has no photo
		// stream, and otherwise the decoded bitmap.
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(cr, uri);
        if (input == null) {
        	context.getResources();
            return null;
        }
        return BitmapFactory.decodeStream(input);
    }

}
