/*
 * Uploads locally stored tanker entry and exit records to the server in two stages whenever a
 * broadcast arrives. onReceive checks the database and the connection, flags every pending entry
 * as syncing and enqueues one insertVehicle call per entry. The entry callbacks count down
 * pendingEntryCount, and when the last one succeeds they call syncExitData, which repeats the same
 * pattern for exits with pendingExitCount. Progress and result notices go through
 * ImageLoader.input, with one notification id per stage. syncExitData reads the api and context
 * that onReceive stores, so onReceive must run first.
 */
package com.i2i.itanker.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.i2i.itanker.database.AppDatabase;
import com.i2i.itanker.model.InsertVehicle;
import com.i2i.itanker.model.TankerInOut;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import base.BaseReceiver;

import kotlin.jvm.internal.Intrinsics;

import repository.TankerInOutRepository;

import apiclient.ApiClient;
import apiclient.TankerApi;

import app.bluetooth.ImageLoader;
import app.bluetooth.PrefsManager;

public final class SyncReceiver extends BaseReceiver {
    public Context context;
    public TankerInOutRepository inOutRepo;
    public PrefsManager prefsManager;
    public TankerApi api;
    /**
     * Counts requests in the entry stage that still await a callback. It is set to the batch size,
     * and each onResponse or onFailure subtracts one: with three entries it goes 3, 2, 1, 0, and
     * the callback that reaches zero decides the final notice.
     */
    public int pendingEntryCount = 0;
    public int pendingExitCount = 0;
    public final String notificationChannel = "Data Upload";
    /**
     * Each stage passes its own fixed id for both its progress notice and its result notice.
     */
    public final int entryNotificationId = 987;
    public final int exitNotificationId = 988;

    public final String entryProgressMessage = "Uploading your entry tanker data...";
    public final String exitProgressMessage = "Uploading your exit tanker data...";
    public final String entrySuccessMessage = "Tanker entry Data Successfully Uploaded";
    public final String exitSuccessMessage = "Tanker exit Data Successfully Uploaded";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handling runs first, then the context is kept for getContext, which the
        // exit callbacks read after this method has returned.
        super.onReceive(context, intent);
        this.context = context;
        // Without a database or a connection, nothing is flagged or sent.
        if (!AppDatabase.Companion.isDatabaseAvailable(context)) return;

        if (!prefsManager.isConnected()) return;
        TankerInOutRepository repository = getInOutRepo();

        List<TankerInOut> entries = repository.dao.pendingEntries();

        // Every pending entry is flagged as syncing and written back in a single updateAll before
        // any request is made. Each callback later clears its own row's flag by local id.
        int size = entries.size();
        for (TankerInOut item : entries) {
            item.setSyncing(true);
        }
        repository.dao.updateAll(entries);
        this.pendingEntryCount = size;
        // A new TankerApi is created on each broadcast and kept in the field, where syncExitData
        // also reads it.
        api = ApiClient.instance.create(TankerApi.class);
        if (pendingEntryCount > 0) {
            ImageLoader.input.showNotification(context, notificationChannel, entryProgressMessage, entryNotificationId, true);
            Log.e("isSync Progress", "Yes.....");

            // The requests are enqueued rather than executed, so the loop ends at once and the
            // callbacks arrive later, in any order.
            for (TankerInOut entry : entries) {
                // Date and time are joined with one space, and that same value fills both
                // timestamp arguments.
                InsertVehicle vehicle = new InsertVehicle(entry.getTokenId(), entry.getVehicleId(), entry.getDcNo(),
                        entry.getType(), entry.getBuildingId(), entry.getCompanyId(), entry.getLocationId(),
                        entry.getEntryDate() + " " + entry.getEntryTime(), entry.getEntryDate() + " " + entry.getEntryTime(),
                        entry.getEntryUserId(), entry.getInGuid(), entry.getVersion(), entry.getOs());
                this.api.insertVehicle(vehicle).enqueue(new Callback<InsertVehicle>() {
                    @Override
                    public void onResponse(Call<InsertVehicle> call, Response<InsertVehicle> response) {
                        int currentId = entry.getId();
                        // Every response clears the row's syncing flag, before the status is
                        // checked; only a status true marks it uploaded.
                        repository.dao.clearSyncing(currentId);
                        pendingEntryCount--;
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getStatus()) {
                                // The uploaded mark is applied by the guid returned in the
                                // response body, not by the local id used for clearSyncing. A body
                                // whose status is false still counts down but marks nothing.
                                repository.dao.markEntryUploaded(response.body().getApiGuid());
                            }
                            // The success notice appears and the exit stage starts only when the
                            // count reaches zero on a successful response. If the final callback
                            // is an error response, a failure notice is shown instead and
                            // syncExitData is not called from this path.
                            if (pendingEntryCount <= 0) {
                                ImageLoader.input.showNotification(context, notificationChannel, entrySuccessMessage, entryNotificationId, false);
                                syncExitData();
                            }
                        } else {
                            if (pendingEntryCount <= 0) {
                                ImageLoader.input.showNotification(context, notificationChannel, "Some of your tanker entry data failed to upload", entryNotificationId, false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InsertVehicle> call, Throwable t) {
                        int currentId = entry.getId();
                        // A failure clears the flag as well, so the entry stays pending.
                        repository.dao.clearSyncing(currentId);
                        Log.e("error Sync", t.getLocalizedMessage() + "");
                        ImageLoader.input.showError(context, null, t, true, "Tanker entry data upload failed");
                        pendingEntryCount--;
                        // When the last outstanding callback is a network failure, the stage ends
                        // with the failure notice and the exits are not synced in this round.
                        if (pendingEntryCount <= 0) {
                            ImageLoader.input.showNotification(context, notificationChannel, "Some of your tanker entry data failed to upload", entryNotificationId, false);
                        }
                    }
                });

            }

        } else {
            // With no pending entries, the exit stage starts at once.
            syncExitData();
        }
    }

    /**
     * Follows the same flow as the entry stage but sends the exit date, exit time, exit user and
     * out guid. It relies on the api and context that onReceive set.
     */
    public void syncExitData() {
        TankerInOutRepository repository = getInOutRepo();
        // Exit records are uploaded only when no entry records are left pending
        if (repository.dao.unsyncedEntryCount() <= 0) {
            List<TankerInOut> entries = repository.dao.pendingExits();
            int size = entries.size();
            for (TankerInOut item : entries) {
                item.setSyncing(true);
            }
            repository.dao.updateAll(entries);
            // The count is reset to this batch's size before any exit request is enqueued, so the
            // callbacks count down from the full number.
            this.pendingExitCount = size;
            if (pendingExitCount > 0) {
                ImageLoader.input.showNotification(getContext(), notificationChannel, exitProgressMessage, exitNotificationId, true);
                Log.e("isoutSync Progress", "Yes.....");
                for (TankerInOut entry : entries) {
                    InsertVehicle vehicle = new InsertVehicle(entry.getTokenId(), entry.getVehicleId(), entry.getDcNo(),
                            entry.getType(), entry.getBuildingId(), entry.getCompanyId(), entry.getLocationId(),
                            entry.getExitDate() + " " + entry.getExitTime(), entry.getExitDate() + " " + entry.getExitTime(),
                            entry.getExitUserId(), entry.getOutGuid(), entry.getVersion(), entry.getOs());
                    this.api.insertVehicle(vehicle).enqueue(new Callback<InsertVehicle>() {
                        @Override
                        public void onResponse(Call<InsertVehicle> call, Response<InsertVehicle> response) {
                            pendingExitCount--;
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().getStatus()) {
                                    getInOutRepo().dao.markExitUploaded(response.body().getApiGuid());
                                }
                                // As in the entry stage, the callback that brings the count to
                                // zero chooses between the success notice and the failure notice,
                                // and no further stage follows.
                                if (pendingExitCount <= 0) {
                                    ImageLoader.input.showNotification(getContext(), notificationChannel, exitSuccessMessage, exitNotificationId, false);
                                }
                            } else {
                                if (pendingExitCount <= 0) {
                                    ImageLoader.input.showNotification(getContext(), notificationChannel, "Some of your tanker exit data failed to upload", exitNotificationId, false);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<InsertVehicle> call, Throwable t) {
                            Log.e("error Sync", t.getLocalizedMessage() + "");
                            ImageLoader.input.showError(getContext(), null, t, true, "Tanker exit data upload failed");
                            pendingExitCount--;
                            if (pendingExitCount <= 0) {
                                ImageLoader.input.showNotification(getContext(), notificationChannel, "Some of your tanker exit data failed to upload", exitNotificationId, false);
                            }
                        }
                    });
                }
            }
        }
    }

    public Context getContext() {
        // Throws Kotlin's UninitializedPropertyAccessException, naming the property, when no
        // context has been stored yet.
        if (context == null) Intrinsics.throwUninitializedPropertyAccessException("context");
        return context;
    }

    public TankerInOutRepository getInOutRepo() {
        // Throws the same way when inOutRepo is null.
        if (inOutRepo == null) Intrinsics.throwUninitializedPropertyAccessException("inOutRepo");
        return inOutRepo;
    }
}
