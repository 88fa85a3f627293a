/*
 * Empty base type that several view interfaces here extend.
 */
package com.obtania.f2.message.viewfeatures;

public interface MvpView {
}
