// Stand-in for profileinstaller's DiagnosticsCallback (renamed profile.DiagnosticsListener) that library/version/ComponentHolder implements; no job of the app reaches it.
package profile;

import java.io.Serializable;

public interface DiagnosticsListener {
    void logResultCode(int resultCode, Serializable data);

    void logCompressedDiagnostic();
}
