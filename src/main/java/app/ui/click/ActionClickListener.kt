/*
 * Turns a click into one of five actions, picked when the listener is built. The actions are:
 * confirming a reprint on a Bluetooth printer, opening an entry screen from a tanker-in/out row,
 * opening an entry screen from a tanker row, loading and previewing a chosen logo, and opening
 * tanker creation when the network is up. onClick switches on kind and uses only the holder,
 * fragment, binding and model that the matching constructor stored. The printer and logo paths
 * swallow or report exceptions instead of letting them escape the click.
 */
package app.ui.click

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.binding.SetLogoBindingBase
import app.binding.TankerListBinding
import app.bluetooth.BluetoothPrinterService
import app.bluetooth.ImageLoader
import app.fragments.hilt.ReprintDialogClickListener
import app.fragments.hilt.TankerEntryArgs
import app.fragments.hilt.TankerInListToEntryArgs
import com.google.android.material.snackbar.Snackbar
import com.i2i.itanker.R
import com.i2i.itanker.fragment.SetLogoFragment
import com.i2i.itanker.fragment.TankerListFragment
import com.i2i.itanker.model.Reprint
import com.i2i.itanker.model.Tanker
import com.i2i.itanker.model.TankerInOut
import printer.BitmapUtils
import java.util.Locale

/**
 * One listener serves five screens. The constructor used sets kind (0 to 4),
 * and onClick reads only the fields that constructor set. Reading any other lateinit field throws
 * UninitializedPropertyAccessException.
 */
class ActionClickListener: View.OnClickListener {

	private lateinit var _reprintHolder: ReprintFragmentHolder
	private lateinit var _tankerInOutHolder: TankerInOutHolder
	private lateinit var _tankerListHolder: TankerHolder
	private lateinit var _reprint: Reprint
	private lateinit var _tankerInOut: TankerInOut
	private lateinit var _tanker: Tanker
	private lateinit var _setLogoFragment: SetLogoFragment
	/**
	 * Nullable rather than lateinit, so branch 3 skips the preview when it is null.
	 */
	private var _setLogoFragmentBinding: SetLogoBindingBase? = null

	/**
	 * Branch 4 dereferences this and the binding below with !!, so a null here throws at click
	 * time.
	 */
	private var _tankerListFragment: TankerListFragment? = null
	private var _tankerListBinding: TankerListBinding? = null
	/**
	 * -1 matches no branch of onClick, so a listener left at -1 would do nothing.
	 */
	private var kind: Int = -1

	constructor(reprintHolder: ReprintFragmentHolder, reprint: Reprint) {
		kind = 0
		_reprintHolder = reprintHolder
		_reprint = reprint
	}

	constructor(tankerInOutHolder: TankerInOutHolder, tankerInOut: TankerInOut) {
		kind = 1
		_tankerInOutHolder = tankerInOutHolder
		_tankerInOut = tankerInOut
	}

	constructor(tankerListHolder: TankerHolder, tanker: Tanker) {
		kind = 2
		_tankerListHolder = tankerListHolder
		_tanker = tanker
	}

	constructor(setLogoFragment: SetLogoFragment, setLogoFragmentBinding: SetLogoBindingBase) {
		kind = 3
		_setLogoFragment = setLogoFragment
		_setLogoFragmentBinding = setLogoFragmentBinding
	}

	constructor(tankerListFragment: TankerListFragment, tankerListBinding: TankerListBinding) {
		kind = 4
		_tankerListFragment = tankerListFragment
		_tankerListBinding = tankerListBinding
	}

	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				_reprintHolder.let {
					holder ->
					try {
						// requireActivity throws if the fragment is detached; that and any later
						// failure lands in the empty catch, and the click then has no visible
						// effect.
						val activity: Activity = holder.fragment.requireActivity()
						// When this returns false, nothing else happens on this click.
						if (BluetoothPrinterService.Helper.ensureBluetoothEnabled(activity)) {
							// a missing status counts as "printer not connected"
							val status: String? = holder.fragment.viewModel.printerStatus.get()
							// The status is lowercased with Locale.ROOT before the substring
							// checks. For example "Printer Not Connected" contains "not connected"
							// and takes this branch. "Connected" contains none of the four phrases
							// and goes on to the confirmation dialog.
							if (status == null || status.toLowerCase(Locale.ROOT).contains("not connected") || status.toLowerCase(Locale.ROOT).contains("connecting") || status.toLowerCase(Locale.ROOT).contains("bluetooth not enabled") || status.toLowerCase(Locale.ROOT).contains("is already initialized")) {
								Toast.makeText(
									holder.fragment.requireContext(),
									"Printer Not Connected",
									Toast.LENGTH_SHORT
								).show()
								BluetoothPrinterService.Helper.showSetupDialog(
									activity
								)
							} else {
								// The Print button hands the fragment and the reprint to
								// ReprintDialogClickListener. Cancel has a null listener and only
								// dismisses the dialog.
								AlertDialog.Builder(holder.fragment.activity)
									.setTitle("Print?")
									.setMessage("Are you sure to print " + _reprint.vehicleRegNo + " tanker entry?")
									.setPositiveButton(
										"Print",
										ReprintDialogClickListener(holder.fragment, _reprint)
									)
									.setNegativeButton("Cancel", null)
									.create()
									.show()
							}
						}
					} catch (e: Exception) {
					}
				}
			}
			1 -> {
				_tankerInOutHolder.let {
					it.fragment.let {
						// The tanker-in/out record goes in the second argument slot and the other
						// two are null.
						val arg:TankerInListToEntryArgs=TankerInListToEntryArgs(null,_tankerInOut,null);
						// Finds the controller through the activity and the nav host id, unlike
						// branch 2, which asks the fragment directly.
						val navController: NavController  = Navigation.findNavController(it.requireActivity(),R.id.myNavigation);
						navController.navigate(arg)
					}
				}
			}
			2 -> {
				_tankerListHolder.let {
					it.fragment.let {
						// The tanker goes in the first argument slot, the mirror of branch 1.
						val arg: TankerEntryArgs = TankerEntryArgs(_tanker,null,null)
						it.findNavController().navigate(arg)
					}
				}
			}
			3 -> {
				_setLogoFragment.let {
					var setLogoFragmentViewModel = it.viewModel
					var fetchedBitmap: Bitmap? = null
					try {
						// With no URI selected nothing loads, fetchedBitmap stays null and the
						// preview keeps its current image.
						setLogoFragmentViewModel.selectedLogoUri.get()?.let {
							// A URI without a path makes path!! throw. That is caught below and
							// reported through showError.
							val loadedBitmap = BitmapUtils.loadLogoBitmap(
								it.path!!
							)
							BitmapUtils.toMonochrome(loadedBitmap, true, false, 127)
							// Uses reference inequality, so set is called only when the loaded
							// bitmap is a different object from the one stored.
							if (loadedBitmap !== setLogoFragmentViewModel.logoBitmap.get()) {
								setLogoFragmentViewModel.logoBitmap.set(loadedBitmap)
							}
							fetchedBitmap = loadedBitmap
						}
					} catch (ex: Exception) {
						ImageLoader.input.showError(it.requireContext(), null, ex, true, "Failed to load logo")
					}
					// Scales to a fixed 150x150 without filtering, so the aspect ratio is not
					// kept. A 300x100 logo, for instance, is stretched vertically.
					fetchedBitmap?.let { bitmap ->
						this._setLogoFragmentBinding?.let {
							it.previewImage.setImageBitmap(
								Bitmap.createScaledBitmap(
									bitmap,
									150,
									150,
									false
								)
							)
						}
					}
				}

			}
			4 -> {
				_tankerListFragment!!.let {
					// Navigates by action id only when connected; otherwise the user gets a
					// message instead.
					if (it.getViewModel().networkUtils.isConnected()) {
						it.findNavController()
							.navigate(
								R.id.tankerlist_to_tankercreate
							)
					} else {
						val context: Context = it.requireActivity()
						val rootView: View? = _tankerListBinding!!.getRoot()
						// Any failure while building or styling the message is swallowed, and
						// nothing is shown.
						try {
							if (rootView != null) {
								val snackbar: Snackbar = Snackbar.make(
									rootView,
									"Check Internet Connection",
									Snackbar.LENGTH_LONG
								)
								val snackbarView: View? = snackbar.getView()
								snackbarView!!.setBackgroundColor(
									context.resources.getColor(R.color.colorPrimary)
								)
								val textView: TextView =
									snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
								textView.setTextColor(context.resources.getColor(R.color.white))
								snackbar.show()
							} else {
								// Falls back to a toast when the binding has no root view to
								// anchor a snackbar.
								Toast.makeText(
									context,
									"Check Internet Connection",
									Toast.LENGTH_SHORT
								).show()
							}
						} catch (ex: Exception) {
						}
					}
				}

			}
		}
	}
}
