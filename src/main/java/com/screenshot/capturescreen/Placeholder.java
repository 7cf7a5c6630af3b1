/*
 * Empty package-private class that declares no members.
 */
package com.screenshot.capturescreen;

class Placeholder {

}
