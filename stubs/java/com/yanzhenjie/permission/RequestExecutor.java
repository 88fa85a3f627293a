// Stand-in for AndPermission's RequestExecutor: what a Rationale calls to go on with the request or to drop it.
package com.yanzhenjie.permission;

public interface RequestExecutor {

    void execute();

    void cancel();
}
