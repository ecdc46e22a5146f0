/*
 * Stand-in for Alibaba ACCS's push (Agoo) app receiver type.
 */
package com.taobao.accs;

public interface IAgooAppReceiver {
}
