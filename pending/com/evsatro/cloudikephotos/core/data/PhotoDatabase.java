/*
 * Declares a Room database whose abstract getters each return one DAO instance. A concrete
 * subclass supplies the instances, and callers reach the tables only through these getters.
 * Callers should go by each getter's return type. The nested Companion holds no state and has no
 * methods here.
 */
package com.evsatro.cloudikephotos.core.data;

import androidx.room.RoomDatabase;

import com.evsatro.cloudikephotos.core.data.dao.AlbumDao;
import com.evsatro.cloudikephotos.core.data.dao.BucketDao;
import com.evsatro.cloudikephotos.core.data.dao.BucketDao2;
import com.evsatro.cloudikephotos.core.data.dao.FamilyDao;
import com.evsatro.cloudikephotos.core.data.dao.ItemDao;
import com.evsatro.cloudikephotos.core.data.dao.LocalFileDao;
import com.evsatro.cloudikephotos.core.data.deleted.dao.DeletedPhotoDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PhotoDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {

        }

        /**
         * Ignores the marker and delegates to the private constructor, so the static Companion
         * field can be built with a null argument.
         */
        public Companion(DefaultConstructorMarker marker) {

            this();
        }
    }

    public abstract AlbumDao getAlbumDao();

    public abstract BucketDao getBucketDao();

    public abstract BucketDao2 getFaceDao();

    public abstract DeletedPhotoDao getFamilyMemberDao();

    public abstract FamilyDao getFamilyDao();

    public abstract ItemDao getItemDao();

    public abstract LocalFileDao getPersonDao();
}
