// Stand-in for the app's obfuscated Universal Image Loader: cache file names, handed on to UIL's HashCodeFileNameGenerator.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class b_2 extends HashCodeFileNameGenerator {
}
