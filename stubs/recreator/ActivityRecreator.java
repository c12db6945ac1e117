// Stand-in for core's ActivityRecreator reflection handles used by TaskRunnable kind 4 below API 28; no job of the app reaches it; it holds only the members the code touches.
package recreator;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityRecreator {
    public static final Handler g = new Handler(Looper.getMainLooper());
    public static Field b;
    public static Field c;
    public static Field d;
    public static Field e;
    public static Method f;
}
