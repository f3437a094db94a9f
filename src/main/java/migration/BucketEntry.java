// Forwards to androidx.room.migration.Migration (migrate(SupportSQLiteDatabase) hands the database on as storage.SqlDatabase).
package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import storage.SqlDatabase;

public abstract class BucketEntry extends Migration {
    public BucketEntry(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(SqlDatabase db);

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        migrate(new SqlDatabase(db));
    }
}
