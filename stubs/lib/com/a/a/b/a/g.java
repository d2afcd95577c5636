// Stand-in for the app's obfuscated Universal Image Loader: task order (UIL's QueueProcessingType).
package com.a.a.b.a;

public enum g {
    LIFO
}
