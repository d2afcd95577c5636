/*
 * Empty package-private class that declares no members.
 */
package com.jalviro.httplibrary;

class Constants {
}
