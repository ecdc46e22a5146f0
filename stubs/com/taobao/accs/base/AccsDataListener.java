/*
 * Stand-in for Alibaba ACCS's per-service data listener type.
 */
package com.taobao.accs.base;

public interface AccsDataListener {
}
