// Stand-in for pickerview's OnTimeSelectChangeListener: told the wheels' date each time a wheel turns.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
