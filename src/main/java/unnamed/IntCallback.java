/*
 * Declares a callback that receives a single int through onValue.
 */
package unnamed;

interface IntCallback {
	void onValue(int arg0);
}
