/*
 * Holds the program's shared images as public static IconProvider constants, each built from a
 * file name, and offers static helpers to load, scale and locate images by name. Class
 * initialization runs in source order on first use of any static member. It builds every constant,
 * then the unkept providers in the static blocks, then loaderCache, then instance and
 * progressSpinnerFrames. loadIcon wraps a name in a new IconProvider and asks it for an ImageIcon.
 * getResourceURL prefixes images/ and passes the path to findResource, which resolves it through
 * the owner's class loader and remembers that loader per owner class in loaderCache.
 */
package unnamed;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class Icons {

  /**
   * Each file name is passed to IconProvider with its extension. Extensions vary between entries
   * (.gif, .png and one .jpg), so a new entry must give the file's real extension.
   */
  public static final IconProvider information24Icon = new IconProvider("information24.gif");
  public static final IconProvider warning24Icon = new IconProvider("warning24.gif");
  public static final IconProvider warning14Icon = new IconProvider("warning14.gif");
  public static final IconProvider tick32Icon = new IconProvider("tick32.gif");
  public static final IconProvider cross32Icon = new IconProvider("cross32.gif");
  public static final IconProvider dash32Icon = new IconProvider("dash32.gif");
  public static final IconProvider unknown32Icon = new IconProvider("unknown32.gif");
  public static final IconProvider save16Icon = new IconProvider("save16.gif");
  public static final IconProvider saveReady16Icon = new IconProvider("save_ready16.gif");
  public static final IconProvider saveInvalid16Icon = new IconProvider("save_invalid16.gif");
  public static final IconProvider saveReady14Icon = new IconProvider("save_ready14.gif");
  // Some icons are constructed in sequence but not kept in a field.
  static { new IconProvider("print16.gif"); }
  /**
   * back16Icon and forward16Icon are kept. The undo16 and redo16 blocks after them, like print16
   * before, keep no reference, so code that needs those images has to call loadIcon with the same
   * file name.
   */
  public static final IconProvider back16Icon = new IconProvider("back16.gif");
  public static final IconProvider forward16Icon = new IconProvider("forward16.gif");
  static { new IconProvider("undo16.gif"); }
  static { new IconProvider("redo16.gif"); }
  public static final IconProvider cut16Icon = new IconProvider("cut16.gif");
  public static final IconProvider copy16Icon = new IconProvider("copy16.gif");
  public static final IconProvider paste16Icon = new IconProvider("paste16.gif");
  public static final IconProvider refresh16Icon = new IconProvider("refresh16.gif");
  public static final IconProvider stop16Icon = new IconProvider("stop16.gif");
  public static final IconProvider help16Icon = new IconProvider("help16.gif");
  public static final IconProvider summary16Icon = new IconProvider("summary16.gif");
  public static final IconProvider about16Icon = new IconProvider("about16.gif");
  public static final IconProvider filter16Icon = new IconProvider("filter16.gif");
  /**
   * The problem files in this block do not share one prefix or extension. problem_software_failure
   * and prbs_system_diag break the prob_ pattern, and prbs_system_diag is a .gif, so each file is
   * reached only through its own field.
   */
  public static final IconProvider probDiagnosticIcon = new IconProvider("prob_diagnostic.png");

  public static final IconProvider probMismatchIcon = new IconProvider("prob_mismatch.png");
  public static final IconProvider probWarningIcon = new IconProvider("prob_warning.png");
  public static final IconProvider probFailureIcon = new IconProvider("prob_failure.png");
  public static final IconProvider probConfigIcon = new IconProvider("prob_config.png");
  public static final IconProvider probRadioIcon = new IconProvider("prob_radio.png");
  public static final IconProvider probReplaceIcon = new IconProvider("prob_replace.png");
  public static final IconProvider problemSoftwareFailureIcon =
      new IconProvider("problem_software_failure.png");
  public static final IconProvider prbsSystemDiagIcon = new IconProvider("prbs_system_diag.gif");
  public static final IconProvider probRingWrapIcon = new IconProvider("prob_ringwrap.png");
  public static final IconProvider probProtCableIcon = new IconProvider("prob_prot_cable.png");
  public static final IconProvider busLoopbackIcon = new IconProvider("bus_loopback.gif");
  /**
   * The five network- files use hyphens where most other names here use underscores. The string
   * must match the file name exactly.
   */
  public static final IconProvider networkTransmitIcon = new IconProvider("network-transmit.png");
  public static final IconProvider networkReceiveIcon = new IconProvider("network-receive.png");
  public static final IconProvider networkTransmitReceiveIcon =
      new IconProvider("network-transmit-receive.png");
  public static final IconProvider networkIdleIcon = new IconProvider("network-idle.png");
  public static final IconProvider networkErrorIcon = new IconProvider("network-error.png");
  public static final IconProvider transparent16Icon = new IconProvider("transparent16.gif");
  public static final IconProvider transparent24Icon = new IconProvider("transparent24.gif");
  public static final IconProvider downArrow16Icon = new IconProvider("down_arrow16.gif");
  public static final IconProvider upArrow16Icon = new IconProvider("up_arrow16.gif");
  public static final IconProvider autofillIcon = new IconProvider("autofill16.gif");
  public static final IconProvider counterClock14Icon = new IconProvider("counterclock14.gif");
  public static final IconProvider ringDirectionKeyIcon = new IconProvider("ring_direction_key.png");
  public static final IconProvider statusLineOnIcon = new IconProvider("status_line_on.png");
  public static final IconProvider statusLineOffIcon = new IconProvider("status_line_off.png");
  public static final IconProvider statusLineDisabledIcon = new IconProvider("status_line_disabled.png");
  public static final IconProvider preferences16Icon = new IconProvider("preferences16.gif");
  public static final IconProvider down16Icon = new IconProvider("down16.gif");

  /**
   * The six rx_switch files cover every pairing of primary or secondary online with a primary,
   * secondary or both source. The field names follow the same two-by-three order.
   */
  public static final IconProvider rxSwitchPrimaryOnlinePrimarySourceIcon =
      new IconProvider("rx_switch_primaryonline_primarysource.png");
  public static final IconProvider rxSwitchPrimaryOnlineSecondarySourceIcon =
      new IconProvider("rx_switch_primaryonline_secondarysource.png");
  public static final IconProvider rxSwitchPrimaryOnlineBothSourceIcon =
      new IconProvider("rx_switch_primaryonline_bothsource.png");
  public static final IconProvider rxSwitchSecondaryOnlinePrimarySourceIcon =
      new IconProvider("rx_switch_secondaryonline_primarysource.png");
  public static final IconProvider rxSwitchSecondaryOnlineSecondarySourceIcon =
      new IconProvider("rx_switch_secondaryonline_secondarysource.png");
  public static final IconProvider rxSwitchSecondaryOnlineBothSourceIcon =
      new IconProvider("rx_switch_secondaryonline_bothsource.png");

  /**
   * detected.png is kept in detectedIcon, while detected_led.png and read_only16.png, built in the
   * static blocks just below, are left without a field.
   */
  public static final IconProvider detectedIcon = new IconProvider("detected.png");
  static { new IconProvider("detected_led.png"); }
  static { new IconProvider("read_only16.png"); }
  public static final IconProvider compLinkIcon = new IconProvider("comp_link.png");
  public static final IconProvider compProtLinkIcon = new IconProvider("comp_prot_link.png");
  public static final IconProvider compSuperProtLinkIcon =
      new IconProvider("comp_super_prot_link.png");
  public static final IconProvider compDacIcon = new IconProvider("comp_dac.png");
  public static final IconProvider compProtDacIcon = new IconProvider("comp_prot_dac.png");
  public static final IconProvider compRingIcon = new IconProvider("comp_ring.png");
  public static final IconProvider compNccIcon = new IconProvider("comp_ncc.png");
  public static final IconProvider compNpcIcon = new IconProvider("comp_npc.png");
  public static final IconProvider compFanIcon = new IconProvider("comp_fan.png");
  public static final IconProvider compAuxIcon = new IconProvider("comp_aux.png");
  public static final IconProvider compRacIcon = new IconProvider("comp_rac.png");
  public static final IconProvider compOduIcon = new IconProvider("comp_odu.png");
  public static final IconProvider compIduIcon = new IconProvider("comp_idu.png");
  public static final IconProvider compUnexpectedIcon = new IconProvider("comp_unexpected.png");

  /**
   * Red, orange, cyan, yellow, grey, arrow and off each have a plain file and a _changed file,
   * seven pairs in all. ledPanelGreenIcon alone has no _changed partner and is a .gif.
   */
  public static final IconProvider ledOnRedIcon = new IconProvider("led_on_red.png");
  public static final IconProvider ledOnRedChangedIcon = new IconProvider("led_on_red_changed.png");
  public static final IconProvider ledOnOrangeIcon = new IconProvider("led_on_orange.png");
  public static final IconProvider ledOnOrangeChangedIcon =
      new IconProvider("led_on_orange_changed.png");
  public static final IconProvider ledOnCyanIcon = new IconProvider("led_on_cyan.png");
  public static final IconProvider ledOnCyanChangedIcon =
      new IconProvider("led_on_cyan_changed.png");
  public static final IconProvider ledOnYellowIcon = new IconProvider("led_on_yellow.png");
  public static final IconProvider ledOnYellowChangedIcon =
      new IconProvider("led_on_yellow_changed.png");
  public static final IconProvider ledOnGreyIcon = new IconProvider("led_on_grey.png");
  public static final IconProvider ledOnGreyChangedIcon =
      new IconProvider("led_on_grey_changed.png");
  public static final IconProvider ledOnArrowIcon = new IconProvider("led_on_arrow.png");
  public static final IconProvider ledOnArrowChangedIcon = new IconProvider("led_on_arrow_changed.png");
  public static final IconProvider ledOffIcon = new IconProvider("led_off.png");
  public static final IconProvider ledOffChangedIcon = new IconProvider("led_off_changed.png");
  public static final IconProvider ledPanelGreenIcon = new IconProvider("led_panel_green.gif");

  /**
   * There is one field for each of the six vlan_ files, all .png.
   */
  public static final IconProvider vlanInsertIcon = new IconProvider("vlan_insert.png");
  public static final IconProvider vlanRemoveIcon = new IconProvider("vlan_remove.png");
  public static final IconProvider vlanAddIcon = new IconProvider("vlan_add.png");
  public static final IconProvider vlanDoNothingIcon = new IconProvider("vlan_do_nothing.png");
  public static final IconProvider vlanDropNonVlanIcon = new IconProvider("vlan_drop_non_vlan.png");
  public static final IconProvider vlanStripIcon = new IconProvider("vlan_strip.png");

  public static final IconProvider probCheckingIcon = new IconProvider("prob_checking.gif");
  public static final IconProvider probOduMissingIcon = new IconProvider("prob_odu_missing.png");
  public static final IconProvider probOduCheckingIcon = new IconProvider("prob_odu_checking.png");

  public static final IconProvider incompatibleCircuitTypeIcon =
      new IconProvider("incompatible_circuit_type.gif");
  static { new IconProvider("not_licensed.gif"); }
  /**
   * not_licensed.gif, built in the static block just above, gets no field and can only be reached
   * again through loadIcon.
   */
  public static final IconProvider ringLockIcon = new IconProvider("ring_lock.gif");

  public static final IconProvider dacEsResolvedIcon = new IconProvider("dac_es_resolved.gif");
  public static final IconProvider dacEsNotResolvedIcon = new IconProvider("dac_es_not_resolved.gif");

  /**
   * These name the same files as the pair above but are separate IconProvider objects. The Alt
   * fields are therefore never the same reference as their partners, even though they carry
   * identical file names.
   */
  public static final IconProvider dacEsResolvedAltIcon = new IconProvider("dac_es_resolved.gif");
  public static final IconProvider dacEsNotResolvedAltIcon =
      new IconProvider("dac_es_not_resolved.gif");

  /**
   * There are four ethernet_p files, p1 to p4, and two ethernet_c files, c1 and c2, each with _16
   * before the extension.
   */
  public static final IconProvider ethernetP1Icon = new IconProvider("ethernet_p1_16.png");
  public static final IconProvider ethernetP2Icon = new IconProvider("ethernet_p2_16.png");
  public static final IconProvider ethernetP3Icon = new IconProvider("ethernet_p3_16.png");
  public static final IconProvider ethernetP4Icon = new IconProvider("ethernet_p4_16.png");
  public static final IconProvider ethernetC1Icon = new IconProvider("ethernet_c1_16.png");
  public static final IconProvider ethernetC2Icon = new IconProvider("ethernet_c2_16.png");

  /**
   * radio_facing and line_facing each come as a plain file and an _ok file.
   */
  public static final IconProvider radioFacingOkIcon = new IconProvider("radio_facing_ok.png");
  public static final IconProvider lineFacingOkIcon = new IconProvider("line_facing_ok.png");
  public static final IconProvider radioFacingIcon = new IconProvider("radio_facing.png");
  public static final IconProvider lineFacingIcon = new IconProvider("line_facing.png");

  /**
   * The 24 set has six severities: cleared, indetermined, warning, minor, major and critical. The
   * 16 set below adds an information file, so there is no severityInformation24Icon, and
   * information24Icon at the top uses a different file, information24.gif.
   */
  public static final IconProvider severityCleared24Icon =
      new IconProvider("severity_cleared24.png");
  public static final IconProvider severityIndetermined24Icon =
      new IconProvider("severity_indetermined24.png");
  public static final IconProvider severityWarning24Icon = new IconProvider("severity_warning24.png");
  public static final IconProvider severityMinor24Icon = new IconProvider("severity_minor24.png");
  public static final IconProvider severityMajor24Icon = new IconProvider("severity_major24.png");
  public static final IconProvider severityCritical24Icon =
      new IconProvider("severity_critical24.png");

  public static final IconProvider severityCleared16Icon =
      new IconProvider("severity_cleared16.png");
  public static final IconProvider severityIndetermined16Icon =
      new IconProvider("severity_indetermined16.png");
  public static final IconProvider severityInformation16Icon =
      new IconProvider("severity_information16.png");
  public static final IconProvider severityWarning16Icon = new IconProvider("severity_warning16.png");
  public static final IconProvider severityMinor16Icon = new IconProvider("severity_minor16.png");
  public static final IconProvider severityMajor16Icon = new IconProvider("severity_major16.png");
  public static final IconProvider severityCritical16Icon =
      new IconProvider("severity_critical16.png");

  /**
   * unit_protection covers none plus the four pairings of tpri or tsec with rpri or rsec. The mhsb
   * set below has no none file and gives eight pairings of tpri or tsec with rpri, rsec, rsame or
   * rswap.
   */
  public static final IconProvider unitProtectionNoneIcon =
      new IconProvider("unit_protection_none.png");
  public static final IconProvider unitProtectionTpriRpriIcon =
      new IconProvider("unit_protection_tpri_rpri.png");
  public static final IconProvider unitProtectionTpriRsecIcon =
      new IconProvider("unit_protection_tpri_rsec.png");
  public static final IconProvider unitProtectionTsecRpriIcon =
      new IconProvider("unit_protection_tsec_rpri.png");
  public static final IconProvider unitProtectionTsecRsecIcon =
      new IconProvider("unit_protection_tsec_rsec.png");
  /**
   * Same file name as unitProtectionNoneIcon, but a separate IconProvider object, so the two
   * fields are different references.
   */
  public static final IconProvider unitProtectionNoneAltIcon =
      new IconProvider("unit_protection_none.png");
  public static final IconProvider mhsbProtectionTpriRpriIcon =
      new IconProvider("mhsb_protection_tpri_rpri.png");
  public static final IconProvider mhsbProtectionTpriRsecIcon =
      new IconProvider("mhsb_protection_tpri_rsec.png");
  public static final IconProvider mhsbProtectionTpriRsameIcon =
      new IconProvider("mhsb_protection_tpri_rsame.png");
  public static final IconProvider mhsbProtectionTpriRswapIcon =
      new IconProvider("mhsb_protection_tpri_rswap.png");
  public static final IconProvider mhsbProtectionTsecRpriIcon =
      new IconProvider("mhsb_protection_tsec_rpri.png");
  public static final IconProvider mhsbProtectionTsecRsecIcon =
      new IconProvider("mhsb_protection_tsec_rsec.png");
  public static final IconProvider mhsbProtectionTsecRsameIcon =
      new IconProvider("mhsb_protection_tsec_rsame.png");
  public static final IconProvider mhsbProtectionTsecRswapIcon =
      new IconProvider("mhsb_protection_tsec_rswap.png");

  /**
   * SntpStatus calls loadIcon() on these four during its own static initialization, so first use
   * of SntpStatus also initializes this class and every constant in it.
   */
  public static final IconProvider ntpIdle16Icon = new IconProvider("ntp_idle_16.png");
  public static final IconProvider ntpRunning16Icon = new IconProvider("ntp_running_16.png");
  public static final IconProvider ntpOk16Icon = new IconProvider("ntp_ok_16.png");
  public static final IconProvider ntpFail16Icon = new IconProvider("ntp_fail_16.png");

  static { new IconProvider("state_null16.gif"); }
  static { new IconProvider("edit16.gif"); }

  public static final IconProvider peopleIcon = new IconProvider("people.png");
  public static final IconProvider people32Icon = new IconProvider("people_32.png");

  public static final IconProvider leftArrowSmallIcon = new IconProvider("left_arrow_small.png");
  public static final IconProvider rightArrowSmallIcon = new IconProvider("right_arrow_small.png");
  public static final IconProvider leftDoubleArrowSmallIcon =
      new IconProvider("left_double_arrow_small.png");
  public static final IconProvider rightDoubleArrowSmallIcon =
      new IconProvider("right_double_arrow_small.png");

  public static final IconProvider graphIcon = new IconProvider("graph.png");
  public static final IconProvider reportIcon = new IconProvider("report.png");
  public static final IconProvider graphReportIcon = new IconProvider("graph_report.png");
  static { new IconProvider("splash_screen.jpg"); }

  // Class loader cached per owner class.
  static final Map loaderCache = new HashMap();
  /**
   * Both fields are assigned in the static block below, which runs after every provider above and
   * after loaderCache. Code that runs earlier during initialization sees them as null.
   */
  static final Icons instance;
  /**
   * Built from a name prefix, a .png suffix and the numbers 0 and 8, which are passed unchanged to
   * FrameSequence.
   */
  public static final FrameSequence progressSpinnerFrames;

  /**
   * Private, so the only Icons object is the one the static block stores in instance.
   */
  private Icons() { }

  static { instance = new Icons();
  progressSpinnerFrames = new FrameSequence("progress_spinner_", ".png", 0, 8); }

  /**
   * Same as the three-argument form with shouldCache set to false.
   */
  public static ImageIcon loadIcon(Object loader, String iconName)  {
    return loadIcon(loader, iconName, false);
  }

  public static ImageIcon loadIcon(Object loader, String iconName, boolean shouldCache) {

    ImageIcon iconObj = null;
    // A new IconProvider is built on every call, so none of the constant fields above is reused
    // even when iconName matches one of them. Any caching that shouldCache asks for is left to
    // IconProvider.loadIcon.
    IconProvider iconLoader = new IconProvider(iconName);

    iconObj = iconLoader.loadIcon(loader, shouldCache);

    return iconObj;

  }

  /**
   * Both sides are scaled by the same factor and each is rounded to the nearest pixel. Scale 1.5
   * turns 16 by 16 into 24 by 24, and scale 0.5 turns 15 by 10 into 8 by 5, because
   * Math.round(7.5f) is 8. A null icon throws NullPointerException here.
   */
  public static ImageIcon scaleIcon(float scale, ImageIcon icon) {
    Image image = icon.getImage();
    int newWidth = Math.round(scale * image.getWidth(null));
    int newHeight = Math.round(scale * image.getHeight(null));

    // The scaled image is wrapped in a new ImageIcon. The icon passed in is not modified by this
    // method.
    Image newImage = image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);

    return new ImageIcon(newImage);
  }

  /**
   * The URL of an image of the client, kept in the images folder of the class path.
   */
  public static URL getResourceURL(Object owner, String fileName) {
    // The path has no leading slash, and ClassLoader.getResource resolves it from the class path
    // root, not from the owner's package.
    return findResource(owner, "images/" + fileName);
  }

  static URL findResource(Object owner, String path) {
    // Only the owner's runtime class is used. A null owner throws NullPointerException here.
    Class ownerClass = owner.getClass();
    ClassLoader classLoader;
    // Each owner class's loader is looked up once and then reused. A class from the bootstrap
    // loader gives a null loader, which is cached too, and the getResource call below then throws
    // NullPointerException.
    if (loaderCache.containsKey(ownerClass)) {
      classLoader = (ClassLoader) loaderCache.get(ownerClass);
    } else {
      classLoader = ownerClass.getClassLoader();
      loaderCache.put(ownerClass, classLoader);
    }
    URL resource = classLoader.getResource(path);
    // With assertions enabled, a missing resource fails here. With them disabled the method
    // returns null, which callers must handle.
    assert resource != null : "Resource " + path + " could not be found!";
    return resource;
  }
}
