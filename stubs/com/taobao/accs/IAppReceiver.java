/*
 * Stand-in for Alibaba ACCS's per-app-key receiver type.
 */
package com.taobao.accs;

public interface IAppReceiver {
}
