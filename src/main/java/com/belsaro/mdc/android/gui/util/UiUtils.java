/*
 * Provides static UI helpers: screen size and unit conversion, sharing or opening files in other
 * apps, launching companion apps with the logged-in user's credentials, tinting and filtering
 * bitmaps and drawables, letter avatars and an input filter. The share and open helpers cast the
 * context to FrmModel and do their work only in the permission-grant callback, so they need an
 * FrmModel activity and finish after returning. Most methods catch every exception and then log
 * it, return null or hand back the input, so callers must check results instead of expecting
 * exceptions.
 */
package com.belsaro.mdc.android.gui.util;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.amulyakhare.textdrawable.TextDrawable;
import com.belsaro.android.lib.util.FileNameUtils;
import com.belsaro.android.lib.util.StringUtils;
import com.belsaro.mdc.android.app.AppConfig;
import com.belsaro.mdc.android.app.AppLogin;
import com.belsaro.mdc.android.app.AppResources;
import com.belsaro.mdc.android.gui.R;
import com.belsaro.mdc.android.gui.dialog.MessageDialog;
import com.belsaro.mdc.android.gui.frmmodel.FrmModel;
import com.belsaro.mdc.android.gui.frmmodel.callback.FrmModelRequestPermissionCallback;
import com.belsaro.mdc.android.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class UiUtils implements AppConfig.ParamsKeys {

	/**
	 * Only static members exist, and the private constructor prevents instances.
	 */
	private UiUtils() {
	}

	/**
	 * Get display size
	 */
	public static Point getDisplaySize(Context context){
		WindowManager 	wm 	= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display 		d 	= wm.getDefaultDisplay();
		Point 			ps 	= new Point();

		// Fills ps from the default display; width and height are in pixels.
		d.getSize(ps);

		return(ps);
	}


	/**
	 * Convert DIP to pixel
	 * @param context
	 * @param dips
	 */
	public static int dipToPixel(Context context, float dips){
	    // The cast truncates: with density 1.5, 3 dips give 4.5, returned as 4.
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics());
	}
    /**
     * Convert scaled pixels to pixels
     * @param context
     * @param scaledPixels
     */
    public static int spToPixel(Context context, float scaledPixels) {
        // Also truncates; with density 2.0 and font scale 1.0, 14 sp give 28 pixels.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaledPixels, context.getResources().getDisplayMetrics()));
    }

	/**
	 * Share a file with external app.
	 * The OS will choose the best application compatible with this file extension
	 * @param context
	 * @param subject
	 * @param text
	 */
	public static void shareContent(final Context context, String subject, String text, File file, String mimeType){
		try{
			// Wrapping the one file lets both overloads share a path; a null file is skipped
			// later, leaving a share with text only.
			ArrayList<File> files = new ArrayList<File>();
			files.add(file);

			shareContent(context, subject, text, files, mimeType);
		} catch (Exception ex) {
			Logger.e(ex);
		}
	}

	/**
	 * Share a file with external app.
	 * The OS will choose the best application compatible with this file extension
	 * @param context
	 * @param subject
	 * @param text
	 */
	public static void shareContent(final Context context, final String subject, final String text, final ArrayList<File> attachments, final String mimeType){
		// Ask permission
		((FrmModel)context).getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE , new FrmModelRequestPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode) {
				// Runs only after WRITE_EXTERNAL_STORAGE is granted; on denial nothing is shared
				// and the caller is not told.
				try{
					ArrayList<Uri> uris = new ArrayList<Uri>();
					// Becomes true once any non-null file yields a URI; while false, the stream
					// extra and the read grant are left off.
					boolean hasFile = false;

					if (attachments != null) {
						for (File file : attachments){
							if (file != null) {
								String filePath = file.getAbsolutePath();

								// Build file name for share
								String fileName = FileNameUtils.getBaseName(filePath);
								// Only the extension is lower-cased before the copy's name is
								// built from base name and extension.
								String fileExtension = FileNameUtils.getExtension(filePath).toLowerCase();

								// Create Uri that represent the content of the file
								// NB. If the file is private I have to copy it in DOWNLOAD folder in order to be able sharing it with FileProvider
								if (AppResources.isPrivateFile(filePath)){
									// The copy keeps the base name and goes to the public download
									// folder, so sharing another private file with the same name
									// overwrites the earlier copy.
									File sharedFile = new File(AppResources.getPublicDownloadFolder(), fileName + "." + fileExtension);
									FileUtils.copyFile(file, sharedFile);

									// getUriForFile throws when the file lies outside the
									// provider's configured paths; the catch below then only logs
									// and no share sheet opens.
									Uri u = FileProvider.getUriForFile(context, "com.belsaro.mdc.android.gui.dbgroupdbpickup.provider", sharedFile);
									uris.add(u);
								} else {
									Uri u = FileProvider.getUriForFile(context, "com.belsaro.mdc.android.gui.dbgroupdbpickup.provider", file);
									uris.add(u);
								}


								hasFile = true;
							}
						}
					}

					// Build and start share intent
					Intent sendIntent = new  Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					// The multiple-send action is used even for one file, so the stream extra is
					// always a list.
					sendIntent.setType(mimeType);
					sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					// The text is parsed as HTML, so tags become styling and plain newlines
					// collapse into spaces.
					sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));

					if (hasFile){
						// The read grant lets the receiving app open these content URIs without a
						// storage permission of its own.
						sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						sendIntent.putExtra(Intent.EXTRA_STREAM, uris);
					}

					context.startActivity(sendIntent);

				} catch (Exception ex) {
					Logger.e(ex);
				}
			}

			@Override
			public void onPermissionDenied(int requestCode) {
			}
		});
	}



	/**
     * Open external application to show a file content
     * @param context
	 * @param content
	 * @param mimeType
	 */
	public static void openLocalContentWithExternalApp(final Context context, final File content, final String mimeType){
		try {
			// Ask permission
			((FrmModel)context).getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE , new FrmModelRequestPermissionCallback() {
				@Override
				public void onPermissionGranted(int requestCode) {
					try {
						// Build file name for share
						String filePath = content.getAbsolutePath();
						String fileExtension = FileNameUtils.getExtension(filePath).toLowerCase();
						File sharedFile = content;

						// Create Uri that represent the content of the file
						// NB. If the file is private I have to use FileProvider and to do it I have to copy the file in DOWNLOAD folder
						if (AppResources.isPrivateFile(filePath)){
							// Every private file is copied to the same fixed name, so each open
							// overwrites the previous copy; only the extension is kept to help the
							// viewer.
							sharedFile = new File(AppResources.getPublicDownloadFolder(), "toshare" + "." + fileExtension);
							FileUtils.copyFile(content, sharedFile);
						}

						Uri fileToOpenUri = FileProvider.getUriForFile(context, "com.belsaro.mdc.android.gui.dbgroupdbpickup.provider", sharedFile);

						Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
						// NEW_TASK makes the viewer start in its own task.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// The two flag constants occupy different bits, so their sum sets both and
						// the viewer gets read and write access to the URI.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION + Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

						// Without a type the receiving app must infer it from the URI.
						if (mimeType == null || mimeType.isEmpty()){
							intent.setData(fileToOpenUri);

						} else {
							intent.setDataAndType(fileToOpenUri, mimeType);
						}

						context.startActivity(intent);
					} catch (Exception ex) {
						Logger.e(ex);
					}
				}

				@Override
				public void onPermissionDenied(int requestCode) {
				}
			});
		} catch (Exception ex) {
			// This outer catch covers the FrmModel cast and the permission request; failures
			// inside the grant callback are handled by the inner catch.
			Logger.e(ex);
		}
	}

	/**
	 * Open MDC Messenger application
	 * @param callerContext
	 */
	public static boolean openMdcMessenger(Context callerContext, String roomName) {
		// True only once a launch intent was found and startActivity returned; a missing app shows
		// the download question and returns false.
		boolean messengerFound = false;
		try{
			PackageManager manager 	= callerContext.getPackageManager();
			Intent intent 			= manager.getLaunchIntentForPackage("com.belsaro.mdcmessenger.android.dbgroupdbpickup");
			if (intent != null) {
				// Extras to send to MDC Messenger
				AppLogin.UserParams userParams = AppLogin.getInstance().getUserParams();
				intent.putExtra("mdmc_mdode", 1);											// auto open mode
				intent.putExtra("mdmc_room_name", StringUtils.trim(roomName)); // room name

				// Extra for auto login (the password only for an app signed like this one)
				intent.putExtra("mdmc_login_username", userParams.getServerUser());
				// The password is added only when both packages carry the same signing
				// certificate, so a differently signed app under that package name gets the user
				// name alone.
				if (manager.checkSignatures(callerContext.getPackageName(), intent.getComponent().getPackageName()) == PackageManager.SIGNATURE_MATCH) {
					intent.putExtra("mdmc_login_password", userParams.getServerPwd());
				}

				callerContext.startActivity(intent);
				messengerFound = true;
			} else {

				// Only the positive button is handled; declining just closes the dialog.
				MessageDialog.showDialog(callerContext, "", callerContext.getResources().getString(R.string.msgMessengerNotFoundDownloadIt), callerContext.getResources().getString(R.string.yes), callerContext.getResources().getString(R.string.no), "", 0, 0, new MessageDialog.DialogCallback() {
					@Override
					public void onPositiveButton(String value) {

						try {
							// The store app URI is tried first, and the store web page is opened
							// only when no activity handles it.
							callerContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belsaro.mdcmessenger.android.dbgroupdbpickup")));
						} catch (ActivityNotFoundException anfe) {
							callerContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.belsaro.mdcmessenger.android.dbgroupdbpickup")));
						}

					}
				});
			}

		} catch (Exception ex){
			Logger.e(ex);
		}

		return(messengerFound);
	}

    /**
     * Open the App specified.
     * @param callerContext
     * @param appName is the name of the app, according to the namespace "com.belsaro.mdc.android.gui"
     * @param showDialogIfMissing flag to show or not the message that advise user to install the missing app
     */
    public static boolean openMdcApp(Context callerContext, String appName, boolean showDialogIfMissing, final String privateStoreUrl) {
		boolean appFound = false;
        // For example appName Orders gives com.belsaro.mdc.android.gui.orders; appName must not be
        // null, since this runs before the try.
        final String packageName = "com.belsaro.mdc.android.gui."+appName.toLowerCase();

		try{
            Intent intent = null;
            // From Android 11 the launch intent is resolved through the apps answering the custom open action
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PackageManager pm = callerContext.getPackageManager();
                // Only activities answering this custom action count, matched by package name
                // ignoring case with the first match taken; an installed app without that action
                // is treated as missing here.
                Intent openAppIntent = new Intent("com.belsaro.mdc.action.OPEN_APP");
                List<ResolveInfo> lstApps = pm.queryIntentActivities(openAppIntent, 0);
                for (ResolveInfo app : lstApps) {
                    if (app.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						break;
                    }
                }

            } else {
                // The launcher intent is null when the package is absent or has no launcher
                // activity.
                intent = callerContext.getPackageManager().getLaunchIntentForPackage(packageName);
            }


			if (intent != null) {
				// Extras to send to MDC App (the password only for an app signed like this one)
				AppLogin.UserParams userParams = AppLogin.getInstance().getUserParams();
				intent.putExtra("mdcintentextrauser", userParams.getServerUser());
				// Both branches above set a component, so getComponent is not null here; the
				// password goes only to an app signed like the caller.
				if (callerContext.getPackageManager().checkSignatures(callerContext.getPackageName(), intent.getComponent().getPackageName()) == PackageManager.SIGNATURE_MATCH) {
					intent.putExtra("mdcintentextrapwd", userParams.getServerPwd());
				}
				// The session timeout travels as a decimal string, e.g. 900000 for fifteen
				// minutes.
				intent.putExtra("mdcintentextratimeout", String.valueOf(userParams.getSessionTimeoutMillis()));
				callerContext.startActivity(intent);
				appFound = true;

			} else if (showDialogIfMissing){
				MessageDialog.showDialog(callerContext, "", callerContext.getResources().getString(R.string.msgMdcAppNotFoundDownloadIt), callerContext.getResources().getString(R.string.yes), callerContext.getResources().getString(R.string.no), "", 0, 0, new MessageDialog.DialogCallback() {
					@Override
					public void onPositiveButton(String value) {

                        // An empty privateStoreUrl opens the store entry for packageName,
                        // otherwise the URL is opened as given; it must not be null.
                        if (privateStoreUrl.isEmpty()){
                            try {
                                callerContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                callerContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privateStoreUrl)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
					}
				});
			}

		} catch (Exception ex){
			Logger.e(ex);
		}

		return(appFound);
	}


	/**
	 * Colorize a drawable resource
	 * @param context
	 * @param imageID
	 * @param color
	 */
	public static Drawable getColorizedDrawable(Context context, int imageID, int color){
		Drawable dr = null;
		try {
			// SRC_IN keeps the source alpha and replaces its colour, so the shape stays but is
			// filled with color.
			PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			// A missing resource or any other failure leaves dr null, which is returned.
			dr = context.getResources().getDrawable(imageID);
			dr.setColorFilter(filter);
		} catch (Exception ex){
			// nothing
		}

		return(dr);
    }

	/**
	 * Colorize a Drawable
	 * @param drawable
	 * @param color
	 */
	public static Drawable getColorizedDrawable(Drawable drawable, int color){
		try {
			PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
			// The filter is set on the passed drawable, which is returned; a null drawable throws,
			// is caught, and null comes back.
			drawable.setColorFilter(filter);
		} catch (Exception ex){
			// nothing
		}

		return(drawable);
	}

	/**
	 * Colorize a Bitmap
	 * @param bitmap
	 * @param color
	 */
	public static Bitmap getColorizedBitmap(Bitmap bitmap, int color) {

		Paint paint = null;
		Bitmap bmpColorized = null;

		try {
			paint = new Paint();
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
			// The result is always ARGB_8888 at the source size, whatever the source config; any
			// failure, e.g. a null bitmap, returns null.
			bmpColorized = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bmpColorized);
			canvas.drawBitmap(bitmap, 0, 0, paint);

		} catch (Exception ex){
			return null;
		}

		return(bmpColorized);
    }

	/**
	 * Transform a Bitmap in a grey scale one.
	 * @param bitmap
	 */
	public static Bitmap getGreyScaleBitmap(Bitmap bitmap) {

		Paint paint = null;
		Bitmap bmpGreyScale = null;

		try {
			paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			// Saturation 0 maps each pixel to a grey of its luminance while alpha is kept.
			cm.setSaturation(0);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			bmpGreyScale = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bmpGreyScale);
			canvas.drawBitmap(bitmap, 0, 0, paint);

		} catch (Exception ex){
			return null;
		}

		return(bmpGreyScale);
    }

	/**
	 * Set transparency to a Bitmap
	 * @param bitmap
	 * @param alpha a number 0 to 255 (255 is opacity, 0 is trasparency)
	 */
	public static Bitmap getAlphaBitmap(Bitmap bitmap, int alpha) {

		Paint paint = null;
		Bitmap bmpAlphaBitmap = null;

		try {
			paint = new Paint();
			// Paint alpha multiplies existing pixel alpha: a pixel at 128 drawn with alpha 128
			// ends near 64.
			paint.setAlpha(alpha);
			bmpAlphaBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(bmpAlphaBitmap);
			canvas.drawBitmap(bitmap, 0, 0, paint);

		} catch (Exception ex){
			return null;
		}

		return(bmpAlphaBitmap);
    }

	public static Integer getBackgroundColor(View v) {
		Integer backgroundColor = null;

		try{
			// Only a ColorDrawable background yields a colour; any other background, or none,
			// fails the cast or call and null is returned.
			ColorDrawable viewColor = (ColorDrawable) v.getBackground();
			backgroundColor = viewColor.getColor();
		} catch (Exception e){ }

		return(backgroundColor);
	}

	public static boolean isFirstCharUnicode(String text){
		boolean result = false;

		// Empty text gives false; text must not be null, since length is read outside the try.
		if (text.length() > 0) {
			try {
				// Compares only the first UTF-16 code unit, not a full code point, with the fixed
				// threshold.
				if (text.charAt(0) > 0xDEA8) {
					result = true;
				}

			} catch (Exception ex) {
				// nothing
			}
		}

		return(result);
	}

	public static Drawable getFirstCharAsDrawable(Context context, String text, int charSize){
		// A colour of 0 leaves the text colour to the library default.
		return getFirstCharAsDrawable(context, text, charSize, 0);
	}

	public static Drawable getFirstCharAsDrawable(Context context, String text, int charSize, int charColor){
		text = StringUtils.trim(text);
		boolean isFirstCharUnicode = isFirstCharUnicode(text);

		// Get first char
		String firstChar = "";
		// Empty or blank text yields an empty first char, so the round drawable shows no letter.
		if (text.length() > 0) {
			firstChar = text.substring(0, 1);
		}

		TextDrawable.IConfigBuilder configBuilder = TextDrawable.builder().beginConfig();

		if (isFirstCharUnicode) {
			// Characters past the threshold are drawn with the bundled font instead of being
			// upper-cased; the font asset is loaded again on every call.
			Typeface typefaceUnicode = Typeface.createFromAsset(context.getAssets(), "fonts/segmdl2.ttf");
			configBuilder.useFont(typefaceUnicode);
		} else {
			firstChar = firstChar.toUpperCase();
		}

		configBuilder.fontSize(charSize);
		if (charColor != 0) {
			configBuilder.textColor(charColor);
		}

		// The transparent fill leaves only the letter visible.
		return(configBuilder.endConfig().buildRound(firstChar, Color.TRANSPARENT));
	}

	/**
	 * Input filter that rejects emoticons
	 */
	public static InputFilter getEmojiFilter() {
		// Returning null accepts the input unchanged, while an empty string drops the whole
		// inserted span, not just the offending characters.
		return new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					int type = Character.getType(source.charAt(i));
					// Any surrogate half is rejected, so every character outside the basic plane
					// is refused, as are other symbols and combining marks; typing u followed by a
					// combining diaeresis is refused too.
					if (type == Character.NON_SPACING_MARK || type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
						return "";
					}
				}
				return null;
			}
		};
	}


}
