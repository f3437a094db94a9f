// Forwards to androidx.room.util.DBUtil (J = query, q = dropFtsSyncTriggers), androidx.navigation.fragment.NavHostFragment
// (w = findNavController) and com.bumptech.glide.util.Preconditions (f = checkNotNull(value, message)).
package P9;

import android.database.Cursor;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.bumptech.glide.util.Preconditions;

public final class b_2 {
    private b_2() {
    }

    public static Cursor J(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy);
    }

    public static NavController w(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static <T> T f(String message, T value) {
        return Preconditions.checkNotNull(value, message);
    }

    public static void q(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
}
