/*
 * Declares an empty abstract Android Service base that adds no behavior.
 */
package com.solrerio;

import android.app.Service;

public abstract class BaseService extends Service {
}
