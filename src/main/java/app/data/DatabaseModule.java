/*
 * Exposes the app's Room database and each of its DAOs as Hilt providers in the singleton
 * component. Every DAO provider takes the database and returns the matching accessor from it.
 */
package app.data;

import android.content.Context;

import com.i2i.itanker.database.AppDatabase;

import app.db.dao.BuildingDao;
import app.db.dao.ReprintDao;
import app.db.dao.TankerDao;
import app.db.dao.TankerInOutDao;
import app.db.dao.UserDao;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

/**
 * Provides the Room database and its DAOs. ApplicationComponent builds it with a class id (2) and
 * inlines these providers.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class DatabaseModule {
    public final int classId;

    public DatabaseModule(int classId) {
        this.classId = classId;
    }

    @Provides
    public AppDatabase provideDatabase(@ApplicationContext Context context) {
        // Takes the application context, so the database never holds on to an activity.
        return AppDatabase.Companion.getInstance(context);
    }

    @Provides
    public BuildingDao buildingDao(AppDatabase database) {
        // The DAO providers carry no scope annotation, so each injection asks the database for its
        // DAO again.
        return database.buildingDao();
    }

    @Provides
    public ReprintDao reprintDao(AppDatabase database) {
        return database.reprintDao();
    }

    @Provides
    public TankerDao tankerDao(AppDatabase database) {
        return database.tankerDao();
    }

    @Provides
    public TankerInOutDao tankerInOutDao(AppDatabase database) {
        return database.tankerInOutDao();
    }

    @Provides
    public UserDao userDao(AppDatabase database) {
        return database.userDao();
    }
}
