// Stand-in for androidx.activity's ActivityResultRegistryOwner under the renamed name library/version/ComponentHolder checks (result.ResultRegistryOwner).
package result;

public interface ResultRegistryOwner extends androidx.activity.result.ActivityResultRegistryOwner {
}
