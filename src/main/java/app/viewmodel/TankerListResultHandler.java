package app.viewmodel;

import com.i2i.itanker.viewmodel.TankerListViewModel;

import java.util.List;

public final  class TankerListResultHandler  implements l7.b_2 {
    public final int kind;
    public final TankerListViewModel viewModel;

    public TankerListResultHandler(TankerListViewModel viewModel , int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void c(Object obj) {
        switch (kind) {
            case 0:
                {
                    // Replace the stored tankers with the loaded ones.
                    List list = (List) obj;
                    viewModel.tankerRepository.dao.deleteAll();
                    viewModel.tankerRepository.dao.insertAll(list);
                    viewModel.isLoading.o(false);
                    viewModel.hasTankers.o(true);
                    viewModel.refreshTankers();
                    return;
                }
            default:
                {
                    Throwable throwable = (Throwable) obj;
                    viewModel.error.j(throwable);
                    viewModel.hasTankers.o(false);
                    viewModel.isLoading.o(false);
                    return;
                }
        }
    }
}
