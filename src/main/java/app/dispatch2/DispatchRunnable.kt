/*
 * Runs one of many small actions against an untyped target, chosen by an integer kind fixed at
 * construction: clipboard paste, input focus, history tab setup, update launch, tip notifications,
 * service rebinding, job and sync scheduling, analytics, and listener callbacks. Each branch casts
 * the target to the type it expects, so a target of the wrong type throws ClassCastException. The
 * run method reads only the two constructor fields and keeps no state of its own. Kinds with no
 * branch, such as 19 and 20, do nothing.
 */
package app.dispatch2

import analytics.Analytics
import android.accounts.Account
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AndroidRuntimeException
import android.widget.EditText
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationCompat
import app.callback.ResultListener
import app.helpers.AppUtils
import app.splash.SplashLoadListener
import app.update.UpdateBlock
import channels.NotificationChannelHelper
import com.lorlavik.qrcode.history.History
import com.lorlavik.qrcode.history.fragment.AbstractFragment
import com.lorlavik.qrcode.home.HomeActivity
import com.lorlavik.qrcode.notification.UserTipWorker
import com.lorlavik.smart.qrcode.R
import com.dalmelin.active.companion.CompanionService
import com.dalmelin.active.impl.ActiveProvider
import com.dalmelin.active.impl.ActiveService
import com.dalmelin.active.job.ActiveJobService
import com.dalmelin.active.start.ActiveStartProvider
import com.dalmelin.iab.api.IABService
import com.dalmelin.iab.strategy.IABStrategy
import com.dalmelin.qrcode.enter.app.EnterAppActivity
import config.ActiveSettings
import connection.ActiveServiceConnection
import flow.HistoryListener
import holders.ServiceHolder
import routing.cache.RouteCache
import ui.tabs.ItemCounter
import ui.tabs.TabSelectListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bundles an action selector with its receiver so it can be handed anywhere a Runnable is
 * accepted; target may be a view builder, activity, worker, service, provider, listener or an
 * event-name String, depending on kind.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

	/**
	 * Dispatches on kind; each branch is independent.
	 */
	override fun run() {
		when (kind) {
			0 -> {
				val menu = target as ContextPopupMenu
				val clipboardManager = menu.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				clipboardManager.hasPrimaryClip()
				// Pastes the first clip item's text into the menu's edit field; when there is no
				// clip, or its first item has null or empty text, the same toast is shown instead.
				if (clipboardManager.hasPrimaryClip()) {
					val primaryClip = clipboardManager.primaryClip
					val copy = primaryClip?.getItemAt(0)?.text
					if (copy == null || copy.isEmpty()) {
						Toast.makeText(menu.context, R.string.au, Toast.LENGTH_LONG).show()
					} else {
						menu.getContentEditText().setText(copy)
						// After setText the cursor is placed after the last character so typing
						// continues at the end; any exception from setSelection is printed rather
						// than thrown.
						try {
							if (!TextUtils.isEmpty(menu.getContentEditText().text)) {
								menu.getContentEditText().setSelection(menu.getContentEditText().text.toString().length)
							}
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
				} else {
					Toast.makeText(menu.context, R.string.au, Toast.LENGTH_LONG).show()
				}
			}
			// Kinds 1 to 10 only move input focus to a builder's or panel's main text field.
			1 -> (target as ContactCardBuilder).mNameText.requestFocus()
			2 -> (target as ContactCardBuilder).mNameText.requestFocus()
			3 -> (target as EventFormBuilder).titleEdit.requestFocus()
			4 -> (target as SocialLinkBuilder).editText.requestFocus()
			5 -> (target as SocialLinkBuilder).editText.requestFocus()
			6 -> (target as InputContentPanel).getContentEditText().requestFocus()
			7 -> (target as SocialLinkBuilder).editText.requestFocus()
			8 -> {
				val panel = target as InputContentPanel
				panel.contentView.requestFocus()
				// The content view must be an EditText here, or the cast throws.
				InputContentPanel.moveCursorToEnd(panel.contentView as EditText)
			}
			9 -> (target as WifiContentPanel).ssidView.requestFocus()
			10 -> (target as SocialLinkBuilder).editText.requestFocus()
			11 -> {
				val history = target as History
				// With a limit of 2, both history pages can stay alive when off screen.
				history.getViewPager().offscreenPageLimit = 2
				history.tabAdapter = ItemCounter(history, history.childFragmentManager, 0)
				history.getViewPager().adapter = history.tabAdapter
				history.getViewPager().addOnPageChangeListener(TabSelectListener(history, 0))
				val fragments: Array<AbstractFragment?> = history.fragments
				val itemCounter: ItemCounter? = history.tabAdapter
				// startUpdate and finishUpdate bracket instantiateItem so the adapter can commit
				// both fragments together; the two results fill fragments slots 0 and 1.
				run {
					if (itemCounter != null) {
						itemCounter.startUpdate(history.getViewPager())
						fragments[0] = itemCounter.instantiateItem(history.getViewPager(), 0) as AbstractFragment?
						fragments[1] = itemCounter.instantiateItem(history.getViewPager(), 1) as AbstractFragment?
						itemCounter.finishUpdate(history.getViewPager())
					}
				}
				history.currentFragment = fragments[0]
				history.getViewPager().setCurrentItem(0, false)
				// The second argument selects a tab only when none exist yet, so the first tab
				// becomes selected.
				history.getTabLayout().addTab(history.getTabLayout().newTab(), history.getTabLayout().tabCount == 0)
				history.getTabLayout().addTab(history.getTabLayout().newTab(), history.getTabLayout().tabCount == 0)
				// setupWithViewPager rebuilds the tabs from the adapter, so the tab texts are set
				// after this call.
				history.getTabLayout().setupWithViewPager(history.getViewPager())
				val historyTab = history.getTabLayout().getTabAt(0)
				historyTab?.setText(history.getString(R.string.f2))
				val qrTab = history.getTabLayout().getTabAt(1)
				qrTab?.setText(history.getString(R.string.bt))
				history.mSelectCheckBox.setOnCheckedChangeListener(SwitchCheckedListener(history, 1))
				history.updateRemoveAdsVisibility()
				var listener: HistoryListener
				// Every slot must hold a fragment here, since a null slot makes !! throw; each
				// fragment gets its own HistoryListener.
				for (abstractFragment: AbstractFragment? in fragments) {
					listener = HistoryListener(history, 3)
					abstractFragment!!.mISpeaker = listener
				}
			}
			12 -> {
				val activity = target as HomeActivity
				// The update check runs on the IO dispatcher in a fresh scope; UpdateBlock must be
				// usable as a suspend CoroutineScope lambda for this cast to succeed.
				AppUtils.newDefaultScope().launch(Dispatchers.IO, block = UpdateBlock(activity, false, null) as suspend CoroutineScope.() -> Unit)
			}
			13 -> {
				val worker = target as UserTipWorker
				val notificationManager = worker.applicationContext
						.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
				if (notificationManager != null) {
					val sdkInt = Build.VERSION.SDK_INT
					val builder: NotificationCompat.Builder
					// From API 26 a notification channel must exist before posting, so one is
					// created and configured and its id passed to the builder.
					if (sdkInt >= 26) {
						val channel = NotificationChannelHelper.createChannel()
						NotificationChannelHelper.configureLights(channel)
						NotificationChannelHelper.configureVibration(channel)
						NotificationChannelHelper.configureSound(channel)
						notificationManager.createNotificationChannel(channel)
						builder = NotificationCompat.Builder(worker.applicationContext, channel.id)
					} else {
						builder = NotificationCompat.Builder(worker.applicationContext)
					}
					val scannedCount = worker.dbService.countScanned(worker.applicationContext)
					val createdCount = worker.dbService.countCreated(worker.applicationContext)
					val text: String
					val intoCreator: Boolean
					// A coin flip decides which count the tip prefers to mention.
					if (Math.random() >= 0.5) {
						if (scannedCount > 0) {
							text = worker.applicationContext.getString(R.string.k5, scannedCount)
							intoCreator = false
						} else if (createdCount <= 0) {
							text = worker.applicationContext.getString(R.string.k4)
							intoCreator = true
						} else {
							text = worker.applicationContext.getString(R.string.k6, createdCount)
							intoCreator = false
						}
					} else if (createdCount > 0) {
						text = worker.applicationContext.getString(R.string.k6, createdCount)
						intoCreator = false
					} else if (scannedCount <= 0) {
						text = worker.applicationContext.getString(R.string.k4)
						intoCreator = true
					} else {
						text = worker.applicationContext.getString(R.string.k5, scannedCount)
						intoCreator = false
					}
					// From API 31 the text is shown with BigTextStyle; older versions use a custom
					// RemoteViews layout.
					if (sdkInt >= 31) {
						builder.setContentText(text)
						builder.setStyle(NotificationCompat.BigTextStyle())
					} else {
						val views = RemoteViews(worker.applicationContext.packageName, R.layout.et)
						views.setInt(R.id.br, "setBackgroundColor", -1)
						views.setTextViewText(R.id.s4, text)
						builder.setCustomContentView(views)
					}
					val intent = Intent(worker.applicationContext, EnterAppActivity::class.java)
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
					// EnterAppActivity reads these extras to choose the screen to open and the
					// entry source.
					intent.putExtra("extra_into_key", if (intoCreator) "creator" else "history")
					intent.putExtra("extra_from_key", "Notification")
					// The data URI is the intent's own URI form, which includes its extras, so
					// intents with different extras are not treated as equal under
					// Intent.filterEquals.
					intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
					val pendingIntent = PendingIntent.getActivity(worker.applicationContext, 0, intent,
							PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
					builder.setAutoCancel(true)
					builder.setDefaults(Notification.DEFAULT_SOUND)
					builder.setSmallIcon(R.mipmap.b)
					builder.setSound(null)
					builder.setVibrate(longArrayOf(0L))
					builder.setContentIntent(pendingIntent)
					// A fixed id makes each new tip replace the previous one instead of stacking.
					notificationManager.notify(10086, builder.build())
					Analytics.logEvent("UserTipShowed")
				}
			}
			14 -> (target as CompanionService).connect()
			15 -> {
				val provider = target as ActiveProvider
				// Locking on the provider keeps two rebinds from interleaving unbind and bind on
				// the shared serviceConnection field.
				synchronized(provider) {
					provider.getContext()?.let {
						val intent = Intent(it, ActiveService::class.java)
						intent.`package` = it.packageName
						provider.serviceConnection?.let { conn ->
							try {
								it.unbindService(conn)
							} catch (_: Exception) {
							}
						}
						provider.serviceConnection = ActiveServiceConnection(provider, 3)
						try {
							it.bindService(intent, provider.serviceConnection!!, Context.BIND_AUTO_CREATE)
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
				}
			}
			16 -> {
				val service = target as ActiveService
				val settings = ActiveSettings.getInstance()
				// Nothing is rebound while the setting is off; otherwise the start time is
				// recorded first.
				if (settings.isEnabled) {
					service.lastStartTime = System.currentTimeMillis()
					service.serviceConnection?.let {
						try {
							service.unbindService(it)
							// The field is cleared only if unbinding succeeded, but it is replaced
							// below either way.
							service.serviceConnection = null
						} catch (_: Exception) {
						}
					}
					try {
						val intent = Intent(service, CompanionService::class.java)
						intent.`package` = service.packageName
						service.serviceConnection = ActiveServiceConnection(service, 4)
						service.bindService(intent, service.serviceConnection!!, Context.BIND_AUTO_CREATE)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
			17 -> {
				val holder = target as ServiceHolder
				val source = holder.context
				try {
					val context = source as Context
					val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
					// Scheduling with the same job id replaces any existing job; 3600000 ms
					// repeats it every hour.
					val builder = JobInfo.Builder(1000_000, ComponentName(context, ActiveJobService::class.java))
					builder.setPeriodic(3600000L)
					jobScheduler.schedule(builder.build())
				} catch (e: Exception) {
					e.printStackTrace()
				}

				// Sync setup requires the authority string to equal the package name plus
				// ".datasync.provider" and the account type to differ from the default; otherwise
				// it throws only when the throw setting is on, and silently skips otherwise.
				if (ActiveSettings.getInstance().isDatasyncEnabled) {
					// Unlike the cast in the try above, a failed cast here is not caught.
					val context = source as Context
					val authority = context.resources.getString(R.string.a3)
					if (context.packageName + ".datasync.provider" != authority) {
						if (ActiveSettings.getInstance().isThrowOnMisconfig) throw IllegalArgumentException("please add [[ <string name=\"account_content_authority\" translatable=\"false\">${context.packageName}.datasync.provider</string> ]] into resource")
					} else {
						val accountType = context.resources.getString(R.string.a5)
						// An account type still equal to "com.dalmelin" is treated as not configured
						// for this app.
						if ("com.dalmelin" == accountType) {
							if (ActiveSettings.getInstance().isThrowOnMisconfig) throw IllegalArgumentException("please add [[ <string name=\"account_type\" translatable=\"false\">${context.packageName}</string> ]] into resource")
						} else {
							RouteCache.ensureAccount(context)
							try {
								val account = Account(context.getString(R.string.app_name), accountType)
								val authString: String = context.packageName + ".datasync.provider"
								ContentResolver.setIsSyncable(account, authString, 1)
								ContentResolver.setSyncAutomatically(account, authString, true)
								val bundle = Bundle()
								// The sync period is given in seconds, so 3600 means hourly, with
								// an empty extras bundle.
								ContentResolver.addPeriodicSync(account, authString, bundle, 3600L)
							} catch (e: Exception) {
								e.printStackTrace()
							}
						}
					}
				}

			}
			18 -> {
				val provider = target as ActiveStartProvider
				val context = provider.getContext()
				context?.let {
					// The current time is stored before the old connection is unbound and a new
					// one is bound to ActiveService; both steps swallow their exceptions.
					provider.delayMillis = System.currentTimeMillis()
					try {
						provider.startConfig?.let { connection ->
							it.unbindService(connection)
						}
					} catch (_: Exception) {
					}
					try {
						val intent = Intent(it, ActiveService::class.java)
						intent.`package` = it.packageName
						provider.startConfig = ActiveServiceConnection(provider, 5)
						it.bindService(intent, provider.startConfig!!, Context.BIND_AUTO_CREATE)
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
			21 -> {
				// The target is the event name; logging requires prior initialization, which
				// otherwise throws, and is skipped while analytics is disabled.
				val eventName = target as String
				if (!Analytics.initialized) {
					throw AndroidRuntimeException("Must init() be invoked")
				}
				if (Analytics.enabled) {
					Analytics.tracker.logEvent(eventName, null as Bundle?)
				}
			}
			22 -> {
				val result = target as ResultListener
				// Delivers an empty result list.
				result.onResults(ArrayList<Any?>())
			}
			23 -> {
				val strategy = target as IABStrategy
				val lib: IABService? = strategy.iabService
				// Does nothing when the strategy has no billing service.
				lib?.restorePurchases()
			}
			24 -> {
				val listener = target as SplashLoadListener
				// Lets the splash activity continue.
				listener.activity.proceed(true)
			}
		}
	}
}
