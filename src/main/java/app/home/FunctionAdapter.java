package app.home;

import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PositionalDataSource;

import app.args.CountryDetailsArgs;
import app.events.EventSink;
import app.functional.Function1Callback;
import app.mapping.Mapper;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.home.HomeFragment;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.splash.SplashClockActivity;
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity;

import java.util.List;

/**
 * One class stands in for several small functions, chosen by kind. apply and dispatch read kind
 * values differently.
 */
public final class FunctionAdapter implements Mapper, EventSink {
    public final int kind;
    public final Function1Callback callback;

    public FunctionAdapter(int i, Function1Callback function1Callback) {
        this.kind = i;
        this.callback = function1Callback;
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 1 to 9 map to the paging helper named above each case. Any other kind, including 0
        // and 11, goes to PositionalDataSource.e.
        switch (this.kind) {
            // DataSource.a
            case 1:
                // Only kind 1 passes obj uncast. Every other kind needs a List or throws
                // ClassCastException.
                return DataSource.a(this.callback, obj);
            // DataSource.b
            case 2:
                return DataSource.b(this.callback, (List) obj);
            // DataSource.Factory.a
            case 3:
                return DataSource.Factory.a(this.callback, (List) obj);
            // DataSource.Factory.c
            case 4:
                return DataSource.Factory.c(this.callback, (List) obj);
            // ItemKeyedDataSource.c
            case 5:
                return ItemKeyedDataSource.c(this.callback, (List) obj);
            // ItemKeyedDataSource.d
            case 6:
                return ItemKeyedDataSource.d(this.callback, (List) obj);
            // PageKeyedDataSource.d
            case 7:
                return PageKeyedDataSource.d(this.callback, (List) obj);
            // PageKeyedDataSource.c
            case 8:
                return PageKeyedDataSource.c(this.callback, (List) obj);
            // PositionalDataSource.c
            case 9:
                return PositionalDataSource.c(this.callback, (List) obj);
            // PositionalDataSource.e
            default:
                return PositionalDataSource.e(this.callback, (List) obj);
        }
    }

    @Override
    public void dispatch(Object obj) {
        // Every branch invokes the callback with obj. The branches differ only in which static
        // field is read first.
        switch (this.kind) {
            case 0:
                CountryDetailsArgs[] properties = HomeFragment.delegatedProperties;
                this.callback.invoke(obj);
                break;
            case 11:
                int i = SplashClockActivity.initialState;
                this.callback.invoke(obj);
                break;
            default:
                int resultCanceledCode = ClockWeatherWidgetConfigureActivity.resultCanceledCode;
                this.callback.invoke(obj);
                break;
        }
    }
}
