// Stand-in for androidx.activity's ActivityResultCallback under the renamed name library/version/ComponentHolder implements (result.ActivityResultCallback); it is the real androidx callback over Object.
package result;

public interface ActivityResultCallback extends androidx.activity.result.ActivityResultCallback<Object> {
}
