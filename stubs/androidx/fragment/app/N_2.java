// Stand-in for androidx.activity's ActivityResultContracts under the renamed name the code builds (androidx.fragment.app.N_2(kind): 2 = RequestPermission, 3 = StartActivityForResult); hands on to the real contracts.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

@SuppressWarnings({"unchecked", "rawtypes"})
public class N_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract delegate;

    public N_2(int kind) {
        delegate = kind == 2 ? new ActivityResultContracts.RequestPermission() : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return delegate.parseResult(resultCode, intent);
    }
}
