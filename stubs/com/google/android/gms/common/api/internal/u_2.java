// Stand-in for play-services' RemoteCall (renamed com.google.android.gms.common.api.internal.u_2) that inputcontent/SessionCoordinator implements; no job of the app reaches it.
package com.google.android.gms.common.api.internal;

public interface u_2 {
    void accept(Object client, Object completion) throws android.os.RemoteException;
}
