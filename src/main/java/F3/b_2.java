// Forwards to androidx.room.migration.Migration: migrate(L3.b_2) receives Room's SupportSQLiteDatabase seen as L3.b_2.
package F3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class b_2 extends Migration {
    public b_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void migrate(L3.b_2 db);

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        migrate(db instanceof L3.b_2 ? (L3.b_2) db : wrap(db));
    }

    // Every SupportSQLiteDatabase call goes to db; only L3.b_2's own default methods run on the proxy.
    private static L3.b_2 wrap(SupportSQLiteDatabase db) {
        return (L3.b_2) Proxy.newProxyInstance(
                L3.b_2.class.getClassLoader(),
                new Class<?>[]{L3.b_2.class},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == L3.b_2.class && "q".equals(method.getName())) {
                        db.execSQL((String) args[0]);
                        return null;
                    }
                    try {
                        return method.invoke(db, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
