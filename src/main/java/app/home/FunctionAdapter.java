package app.home;

import androidx.arch.core.util.Function;

import app.events.EventSink;
import callbacks.Function1Callback;

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.widgets.ClockWeatherWidgetConfigureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One class stands in for several small functions, chosen by kind. apply and dispatch read kind
 * values differently.
 */
public final class FunctionAdapter implements Function<Object, Object>, EventSink {
    public final int kind;
    public final Function1Callback callback;

    public FunctionAdapter(int kind, Function1Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /** Applies the callback to each element, in order (the paging map functions' list step). */
    private List<Object> mapList(List list) {
        List<Object> mapped = new ArrayList<>(list.size());
        for (Object item : list) {
            mapped.add(this.callback.invoke(item));
        }
        return mapped;
    }

    @Override
    public Object apply(Object input) {
        // Each kind stands for the paging map helper named above its case: kind 1 maps one value,
        // the others map every element of a list. Any other kind, including 0 and 11, maps a list
        // as PositionalDataSource.e did.
        switch (this.kind) {
            // DataSource.a
            case 1:
                // Only kind 1 passes input uncast. Every other kind needs a List or throws
                // ClassCastException.
                return this.callback.invoke(input);
            // DataSource.b
            case 2:
                return mapList((List) input);
            // DataSource.Factory.a
            case 3:
                return mapList((List) input);
            // DataSource.Factory.c
            case 4:
                return mapList((List) input);
            // ItemKeyedDataSource.c
            case 5:
                return mapList((List) input);
            // ItemKeyedDataSource.d
            case 6:
                return mapList((List) input);
            // PageKeyedDataSource.d
            case 7:
                return mapList((List) input);
            // PageKeyedDataSource.c
            case 8:
                return mapList((List) input);
            // PositionalDataSource.c
            case 9:
                return mapList((List) input);
            // PositionalDataSource.e
            default:
                return mapList((List) input);
        }
    }

    @Override
    public void dispatch(Object value) {
        // Every branch invokes the callback with value; only the default branch first reads a static
        // field.
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                break;
            case 11:
                this.callback.invoke(value);
                break;
            default:
                int resultCanceledCode = ClockWeatherWidgetConfigureActivity.resultCanceledCode;
                this.callback.invoke(value);
                break;
        }
    }
}
