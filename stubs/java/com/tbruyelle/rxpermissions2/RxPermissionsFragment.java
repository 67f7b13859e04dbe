// Stand-in for RxPermissions' headless fragment (com.tbruyelle.rxpermissions2): sends the platform permission requests and receives their results.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.reactivex.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private static class Request {
        final String[] permissions;
        final ObservableEmitter<Permission> emitter;

        Request(String[] permissions, ObservableEmitter<Permission> emitter) {
            this.permissions = permissions;
            this.emitter = emitter;
        }
    }

    private final SparseArray<Request> mPending = new SparseArray<>();
    private int mNextRequestCode;

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        // The library's fragment sends every request under one fixed code, but here each request
        // gets its own code, cycling through 0 to 255.
        int requestCode = mNextRequestCode++ & 0xff;
        mPending.put(requestCode, new Request(permissions, emitter));
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Request request = mPending.get(requestCode);
        if (request == null) {
            return;
        }
        mPending.remove(requestCode);
        // An interrupted request comes back with empty arrays: each permission counts as denied.
        for (String name : request.permissions) {
            boolean granted = false;
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (name.equals(permissions[i])) {
                    granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            request.emitter.onNext(new Permission(name, granted, !granted && shouldShowRequestPermissionRationale(name)));
        }
        request.emitter.onComplete();
    }
}
