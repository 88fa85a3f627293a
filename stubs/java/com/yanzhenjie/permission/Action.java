// Stand-in for AndPermission's Action: told the granted (or denied) permissions of a request.
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {

    void onAction(List<String> permissions);
}
