// Stand-in for pickerview's CustomListener: hands the app the root of its own picker layout to bind buttons in.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
