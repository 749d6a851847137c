/*
 * Handles the result of a tanker list refresh: a loaded list replaces the local tanker store and
 * the screen reloads from it, while an error is posted and the refresh indicator stopped.
 */
package app.viewmodel;

import com.i2i.itanker.viewmodel.TankerListViewModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public final  class TankerListResultHandler  implements Consumer<Object> {
    public final int kind;
    public final TankerListViewModel viewModel;

    public TankerListResultHandler(TankerListViewModel viewModel , int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                {
                    // Replace the stored tankers with the loaded ones.
                    List tankers = (List) result;
                    viewModel.tankerRepository.dao.deleteAll();
                    viewModel.tankerRepository.dao.insertAll(tankers);
                    // Refreshing is cleared on both paths so the indicator stops after either
                    // result.
                    viewModel.refreshing.set(false);
                    viewModel.emptyStateVisible.set(true);
                    // Reload after the store is replaced so the screen shows the rows just
                    // inserted.
                    viewModel.loadTankers();
                    return;
                }
            // Every kind other than 0 expects a Throwable.
            default:
                {
                    Throwable throwable = (Throwable) result;
                    viewModel.error.setValue(throwable);
                    viewModel.emptyStateVisible.set(false);
                    viewModel.refreshing.set(false);
                    return;
                }
        }
    }
}
