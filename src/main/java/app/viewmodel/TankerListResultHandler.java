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
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    // Replace the stored tankers with the loaded ones.
                    List list = (List) obj;
                    viewModel.tankerRepository.dao.deleteAll();
                    viewModel.tankerRepository.dao.insertAll(list);
                    viewModel.refreshing.set(false);
                    viewModel.emptyStateVisible.set(true);
                    viewModel.loadTankers();
                    return;
                }
            default:
                {
                    Throwable throwable = (Throwable) obj;
                    viewModel.error.setValue(throwable);
                    viewModel.emptyStateVisible.set(false);
                    viewModel.refreshing.set(false);
                    return;
                }
        }
    }
}
