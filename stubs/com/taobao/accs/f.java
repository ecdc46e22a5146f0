/*
 * Stand-in for Alibaba ACCS's manager that ARanger binds in the channel process.
 */
package com.taobao.accs;

import android.content.Context;

public class f {
    public f(Context context) {}
}
