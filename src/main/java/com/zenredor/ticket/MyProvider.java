/*
 * FileProvider subclass that adds no behaviour; everything comes from the support library class.
 */
package com.zenredor.ticket;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
