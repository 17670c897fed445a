package unnamed;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Holds one ImageLoader per image file used by the client, plus helpers to load, scale and locate
 * icon resources. Fields are initialised in textual order, so any static block that reads a field
 * must come after it.
 */
public final class Icons {

  /**
   * Each provider is built during class initialisation, so touching any field of Icons creates
   * every provider listed here.
   */
  public static final ImageLoader information24Icon = new ImageLoader("information24.gif");
  public static final ImageLoader warning24Icon = new ImageLoader("warning24.gif");
  public static final ImageLoader warning14Icon = new ImageLoader("warning14.gif");
  public static final ImageLoader tick32Icon = new ImageLoader("tick32.gif");
  public static final ImageLoader cross32Icon = new ImageLoader("cross32.gif");
  public static final ImageLoader dash32Icon = new ImageLoader("dash32.gif");
  public static final ImageLoader unknown32Icon = new ImageLoader("unknown32.gif");
  public static final ImageLoader save16Icon = new ImageLoader("save16.gif");
  public static final ImageLoader saveReady16Icon = new ImageLoader("save_ready16.gif");
  public static final ImageLoader saveInvalid16Icon = new ImageLoader("save_invalid16.gif");
  /**
   * The providers built in bare static blocks below are constructed at the same point in the
   * sequence as a field would be, but nothing keeps a reference to them.
   */
  public static final ImageLoader saveReady14Icon = new ImageLoader("save_ready14.gif");
  // Some icons are constructed in sequence but not kept in a field.
  static { new ImageLoader("print16.gif"); }
  public static final ImageLoader back16Icon = new ImageLoader("back16.gif");
  public static final ImageLoader forward16Icon = new ImageLoader("forward16.gif");
  static { new ImageLoader("undo16.gif"); }
  static { new ImageLoader("redo16.gif"); }
  public static final ImageLoader cut16Icon = new ImageLoader("cut16.gif");
  public static final ImageLoader copy16Icon = new ImageLoader("copy16.gif");
  public static final ImageLoader paste16Icon = new ImageLoader("paste16.gif");
  public static final ImageLoader refresh16Icon = new ImageLoader("refresh16.gif");
  public static final ImageLoader stop16Icon = new ImageLoader("stop16.gif");
  public static final ImageLoader help16Icon = new ImageLoader("help16.gif");
  public static final ImageLoader summary16Icon = new ImageLoader("summary16.gif");
  public static final ImageLoader about16Icon = new ImageLoader("about16.gif");
  public static final ImageLoader filter16Icon = new ImageLoader("filter16.gif");
  /**
   * The problem-state icons mix PNG and GIF files, so the extension must match the resource
   * exactly.
   */
  public static final ImageLoader probDiagnosticIcon = new ImageLoader("prob_diagnostic.png");

  public static final ImageLoader probMismatchIcon = new ImageLoader("prob_mismatch.png");
  public static final ImageLoader probWarningIcon = new ImageLoader("prob_warning.png");
  public static final ImageLoader probFailureIcon = new ImageLoader("prob_failure.png");
  public static final ImageLoader probConfigIcon = new ImageLoader("prob_config.png");
  public static final ImageLoader probRadioIcon = new ImageLoader("prob_radio.png");
  public static final ImageLoader probReplaceIcon = new ImageLoader("prob_replace.png");
  public static final ImageLoader problemSoftwareFailureIcon =
      new ImageLoader("problem_software_failure.png");
  public static final ImageLoader prbsSystemDiagIcon = new ImageLoader("prbs_system_diag.gif");
  public static final ImageLoader probRingWrapIcon = new ImageLoader("prob_ringwrap.png");
  public static final ImageLoader probProtCableIcon = new ImageLoader("prob_prot_cable.png");
  public static final ImageLoader busLoopbackIcon = new ImageLoader("bus_loopback.gif");
  public static final ImageLoader networkTransmitIcon = new ImageLoader("network-transmit.png");
  public static final ImageLoader networkReceiveIcon = new ImageLoader("network-receive.png");
  public static final ImageLoader networkTransmitReceiveIcon =
      new ImageLoader("network-transmit-receive.png");
  public static final ImageLoader networkIdleIcon = new ImageLoader("network-idle.png");
  public static final ImageLoader networkErrorIcon = new ImageLoader("network-error.png");
  public static final ImageLoader transparent16Icon = new ImageLoader("transparent16.gif");
  public static final ImageLoader transparent24Icon = new ImageLoader("transparent24.gif");
  public static final ImageLoader downArrow16Icon = new ImageLoader("down_arrow16.gif");
  public static final ImageLoader upArrow16Icon = new ImageLoader("up_arrow16.gif");
  public static final ImageLoader autofillIcon = new ImageLoader("autofill16.gif");
  public static final ImageLoader counterClock14Icon = new ImageLoader("counterclock14.gif");
  public static final ImageLoader ringDirectionKeyIcon = new ImageLoader("ring_direction_key.png");
  public static final ImageLoader statusLineOnIcon = new ImageLoader("status_line_on.png");
  public static final ImageLoader statusLineOffIcon = new ImageLoader("status_line_off.png");
  public static final ImageLoader statusLineDisabledIcon = new ImageLoader("status_line_disabled.png");
  public static final ImageLoader preferences16Icon = new ImageLoader("preferences16.gif");
  public static final ImageLoader down16Icon = new ImageLoader("down16.gif");

  /**
   * Six receive-switch states: which unit is online, crossed with which source (primary, secondary
   * or both) is feeding it.
   */
  public static final ImageLoader rxSwitchPrimaryOnlinePrimarySourceIcon =
      new ImageLoader("rx_switch_primaryonline_primarysource.png");
  public static final ImageLoader rxSwitchPrimaryOnlineSecondarySourceIcon =
      new ImageLoader("rx_switch_primaryonline_secondarysource.png");
  public static final ImageLoader rxSwitchPrimaryOnlineBothSourceIcon =
      new ImageLoader("rx_switch_primaryonline_bothsource.png");
  public static final ImageLoader rxSwitchSecondaryOnlinePrimarySourceIcon =
      new ImageLoader("rx_switch_secondaryonline_primarysource.png");
  public static final ImageLoader rxSwitchSecondaryOnlineSecondarySourceIcon =
      new ImageLoader("rx_switch_secondaryonline_secondarysource.png");
  public static final ImageLoader rxSwitchSecondaryOnlineBothSourceIcon =
      new ImageLoader("rx_switch_secondaryonline_bothsource.png");

  public static final ImageLoader detectedIcon = new ImageLoader("detected.png");
  static { new ImageLoader("detected_led.png"); }
  static { new ImageLoader("read_only16.png"); }
  public static final ImageLoader compLinkIcon = new ImageLoader("comp_link.png");
  public static final ImageLoader compProtLinkIcon = new ImageLoader("comp_prot_link.png");
  public static final ImageLoader compSuperProtLinkIcon =
      new ImageLoader("comp_super_prot_link.png");
  public static final ImageLoader compDacIcon = new ImageLoader("comp_dac.png");
  public static final ImageLoader compProtDacIcon = new ImageLoader("comp_prot_dac.png");
  public static final ImageLoader compRingIcon = new ImageLoader("comp_ring.png");
  public static final ImageLoader compNccIcon = new ImageLoader("comp_ncc.png");
  public static final ImageLoader compNpcIcon = new ImageLoader("comp_npc.png");
  public static final ImageLoader compFanIcon = new ImageLoader("comp_fan.png");
  public static final ImageLoader compAuxIcon = new ImageLoader("comp_aux.png");
  public static final ImageLoader compRacIcon = new ImageLoader("comp_rac.png");
  public static final ImageLoader compOduIcon = new ImageLoader("comp_odu.png");
  public static final ImageLoader compIduIcon = new ImageLoader("comp_idu.png");
  public static final ImageLoader compUnexpectedIcon = new ImageLoader("comp_unexpected.png");

  /**
   * Each LED colour has a plain and a "changed" variant, so callers can mark a value that differs
   * from its previous state.
   */
  public static final ImageLoader ledOnRedIcon = new ImageLoader("led_on_red.png");
  public static final ImageLoader ledOnRedChangedIcon = new ImageLoader("led_on_red_changed.png");
  public static final ImageLoader ledOnOrangeIcon = new ImageLoader("led_on_orange.png");
  public static final ImageLoader ledOnOrangeChangedIcon =
      new ImageLoader("led_on_orange_changed.png");
  public static final ImageLoader ledOnCyanIcon = new ImageLoader("led_on_cyan.png");
  public static final ImageLoader ledOnCyanChangedIcon =
      new ImageLoader("led_on_cyan_changed.png");
  public static final ImageLoader ledOnYellowIcon = new ImageLoader("led_on_yellow.png");
  public static final ImageLoader ledOnYellowChangedIcon =
      new ImageLoader("led_on_yellow_changed.png");
  public static final ImageLoader ledOnGreyIcon = new ImageLoader("led_on_grey.png");
  public static final ImageLoader ledOnGreyChangedIcon =
      new ImageLoader("led_on_grey_changed.png");
  public static final ImageLoader ledOnArrowIcon = new ImageLoader("led_on_arrow.png");
  public static final ImageLoader ledOnArrowChangedIcon = new ImageLoader("led_on_arrow_changed.png");
  public static final ImageLoader ledOffIcon = new ImageLoader("led_off.png");
  public static final ImageLoader ledOffChangedIcon = new ImageLoader("led_off_changed.png");
  public static final ImageLoader ledPanelGreenIcon = new ImageLoader("led_panel_green.gif");

  public static final ImageLoader vlanInsertIcon = new ImageLoader("vlan_insert.png");
  public static final ImageLoader vlanRemoveIcon = new ImageLoader("vlan_remove.png");
  public static final ImageLoader vlanAddIcon = new ImageLoader("vlan_add.png");
  public static final ImageLoader vlanDoNothingIcon = new ImageLoader("vlan_do_nothing.png");
  public static final ImageLoader vlanDropNonVlanIcon = new ImageLoader("vlan_drop_non_vlan.png");
  public static final ImageLoader vlanStripIcon = new ImageLoader("vlan_strip.png");

  public static final ImageLoader probCheckingIcon = new ImageLoader("prob_checking.gif");
  public static final ImageLoader probOduMissingIcon = new ImageLoader("prob_odu_missing.png");
  public static final ImageLoader probOduCheckingIcon = new ImageLoader("prob_odu_checking.png");

  public static final ImageLoader incompatibleCircuitTypeIcon =
      new ImageLoader("incompatible_circuit_type.gif");
  static { new ImageLoader("not_licensed.gif"); }
  public static final ImageLoader ringLockIcon = new ImageLoader("ring_lock.gif");

  /**
   * The Alt fields name the same files as the fields just above; each is a separate ImageLoader
   * instance.
   */
  public static final ImageLoader dacEsResolvedIcon = new ImageLoader("dac_es_resolved.gif");
  public static final ImageLoader dacEsNotResolvedIcon = new ImageLoader("dac_es_not_resolved.gif");

  /**
   * Same file as dacEsResolvedIcon, kept as a separate provider.
   */
  public static final ImageLoader dacEsResolvedAltIcon = new ImageLoader("dac_es_resolved.gif");
  public static final ImageLoader dacEsNotResolvedAltIcon =
      new ImageLoader("dac_es_not_resolved.gif");

  public static final ImageLoader ethernetP1Icon = new ImageLoader("ethernet_p1_16.png");
  public static final ImageLoader ethernetP2Icon = new ImageLoader("ethernet_p2_16.png");
  public static final ImageLoader ethernetP3Icon = new ImageLoader("ethernet_p3_16.png");
  public static final ImageLoader ethernetP4Icon = new ImageLoader("ethernet_p4_16.png");
  public static final ImageLoader ethernetC1Icon = new ImageLoader("ethernet_c1_16.png");
  public static final ImageLoader ethernetC2Icon = new ImageLoader("ethernet_c2_16.png");

  public static final ImageLoader radioFacingOkIcon = new ImageLoader("radio_facing_ok.png");
  public static final ImageLoader lineFacingOkIcon = new ImageLoader("line_facing_ok.png");
  public static final ImageLoader radioFacingIcon = new ImageLoader("radio_facing.png");
  public static final ImageLoader lineFacingIcon = new ImageLoader("line_facing.png");

  /**
   * The 24-pixel severity set has no information entry, while the 16-pixel set below does.
   */
  public static final ImageLoader severityCleared24Icon =
      new ImageLoader("severity_cleared24.png");
  public static final ImageLoader severityIndetermined24Icon =
      new ImageLoader("severity_indetermined24.png");
  public static final ImageLoader severityWarning24Icon = new ImageLoader("severity_warning24.png");
  public static final ImageLoader severityMinor24Icon = new ImageLoader("severity_minor24.png");
  public static final ImageLoader severityMajor24Icon = new ImageLoader("severity_major24.png");
  public static final ImageLoader severityCritical24Icon =
      new ImageLoader("severity_critical24.png");

  public static final ImageLoader severityCleared16Icon =
      new ImageLoader("severity_cleared16.png");
  public static final ImageLoader severityIndetermined16Icon =
      new ImageLoader("severity_indetermined16.png");
  public static final ImageLoader severityInformation16Icon =
      new ImageLoader("severity_information16.png");
  public static final ImageLoader severityWarning16Icon = new ImageLoader("severity_warning16.png");
  public static final ImageLoader severityMinor16Icon = new ImageLoader("severity_minor16.png");
  public static final ImageLoader severityMajor16Icon = new ImageLoader("severity_major16.png");
  public static final ImageLoader severityCritical16Icon =
      new ImageLoader("severity_critical16.png");

  /**
   * unitProtectionNoneAltIcon loads the same file as unitProtectionNoneIcon.
   */
  public static final ImageLoader unitProtectionNoneIcon =
      new ImageLoader("unit_protection_none.png");
  public static final ImageLoader unitProtectionTpriRpriIcon =
      new ImageLoader("unit_protection_tpri_rpri.png");
  public static final ImageLoader unitProtectionTpriRsecIcon =
      new ImageLoader("unit_protection_tpri_rsec.png");
  public static final ImageLoader unitProtectionTsecRpriIcon =
      new ImageLoader("unit_protection_tsec_rpri.png");
  public static final ImageLoader unitProtectionTsecRsecIcon =
      new ImageLoader("unit_protection_tsec_rsec.png");
  public static final ImageLoader unitProtectionNoneAltIcon =
      new ImageLoader("unit_protection_none.png");
  public static final ImageLoader mhsbProtectionTpriRpriIcon =
      new ImageLoader("mhsb_protection_tpri_rpri.png");
  public static final ImageLoader mhsbProtectionTpriRsecIcon =
      new ImageLoader("mhsb_protection_tpri_rsec.png");
  public static final ImageLoader mhsbProtectionTpriRsameIcon =
      new ImageLoader("mhsb_protection_tpri_rsame.png");
  public static final ImageLoader mhsbProtectionTpriRswapIcon =
      new ImageLoader("mhsb_protection_tpri_rswap.png");
  public static final ImageLoader mhsbProtectionTsecRpriIcon =
      new ImageLoader("mhsb_protection_tsec_rpri.png");
  public static final ImageLoader mhsbProtectionTsecRsecIcon =
      new ImageLoader("mhsb_protection_tsec_rsec.png");
  public static final ImageLoader mhsbProtectionTsecRsameIcon =
      new ImageLoader("mhsb_protection_tsec_rsame.png");
  public static final ImageLoader mhsbProtectionTsecRswapIcon =
      new ImageLoader("mhsb_protection_tsec_rswap.png");

  public static final ImageLoader ntpIdle16Icon = new ImageLoader("ntp_idle_16.png");
  public static final ImageLoader ntpRunning16Icon = new ImageLoader("ntp_running_16.png");
  public static final ImageLoader ntpOk16Icon = new ImageLoader("ntp_ok_16.png");
  public static final ImageLoader ntpFail16Icon = new ImageLoader("ntp_fail_16.png");

  static { new ImageLoader("state_null16.gif"); }
  static { new ImageLoader("edit16.gif"); }

  /**
   * Two sizes of the same people image, differing only by file name.
   */
  public static final ImageLoader peopleIcon = new ImageLoader("people.png");
  public static final ImageLoader people32Icon = new ImageLoader("people_32.png");

  public static final ImageLoader leftArrowSmallIcon = new ImageLoader("left_arrow_small.png");
  public static final ImageLoader rightArrowSmallIcon = new ImageLoader("right_arrow_small.png");
  public static final ImageLoader leftDoubleArrowSmallIcon =
      new ImageLoader("left_double_arrow_small.png");
  public static final ImageLoader rightDoubleArrowSmallIcon =
      new ImageLoader("right_double_arrow_small.png");

  public static final ImageLoader graphIcon = new ImageLoader("graph.png");
  public static final ImageLoader reportIcon = new ImageLoader("report.png");
  public static final ImageLoader graphReportIcon = new ImageLoader("graph_report.png");
  static { new ImageLoader("splash_screen.jpg"); }

  // Class loader cached per owner class.
  static final Map loaderCache = new HashMap();
  /**
   * Created in the static block below, after every provider field above has been initialised.
   */
  static final Icons instance;
  public static final FrameSequence progressSpinnerFrames;

  private Icons() { }

  static { instance = new Icons();
  progressSpinnerFrames = new FrameSequence("progress_spinner_", ".png", 0, 8); }

  /**
   * Loads an icon by file name without caching; same as the three-argument form with shouldCache
   * false.
   */
  public static ImageIcon loadIcon(Object loader, String iconName)  {
    return loadIcon(loader, iconName, false);
  }

  /**
   * Builds a new ImageLoader on every call, so loading the same name twice creates two providers;
   * any reuse depends on shouldCache.
   */
  public static ImageIcon loadIcon(Object loader, String iconName, boolean shouldCache) {

    ImageIcon iconObj = null;
    ImageLoader iconLoader = new ImageLoader(iconName);

    iconObj = iconLoader.loadIcon(loader, shouldCache);

    return iconObj;

  }

  /**
   * Scales both sides by the same factor and rounds to the nearest pixel, e.g. 0.5 on a 24x24
   * image gives 12x12, and 0.75 on 16x16 gives 12x12. Width and height are read with a null
   * observer, so an image that has not finished loading may report -1.
   */
  public static ImageIcon scaleIcon(float scale, ImageIcon icon) {
    Image image = icon.getImage();
    int newWidth = Math.round(scale * image.getWidth(null));
    int newHeight = Math.round(scale * image.getHeight(null));

    Image newImage = image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);

    return new ImageIcon(newImage);
  }

  /**
   * The URL of an image of the client, kept in the images folder of the class path.
   */
  public static URL getResourceURL(Object owner, String fileName) {
    return findResource(owner, "images/" + fileName);
  }

  /**
   * Resolves path with the class loader of the owner's runtime class, so the path is relative to
   * that loader's root, not to the owner's package. A null owner throws NullPointerException.
   */
  static URL findResource(Object owner, String path) {
    Class ownerClass = owner.getClass();
    ClassLoader classLoader;
    // The containsKey check means a null stored for a class is reused as well; the loader is then
    // null and getResource throws NullPointerException.
    if (loaderCache.containsKey(ownerClass)) {
      classLoader = (ClassLoader) loaderCache.get(ownerClass);
    } else {
      classLoader = ownerClass.getClassLoader();
      loaderCache.put(ownerClass, classLoader);
    }
    URL resource = classLoader.getResource(path);
    // With assertions disabled, a missing resource returns null to the caller instead of failing
    // here.
    assert resource != null : "Resource " + path + " could not be found!";
    return resource;
  }
}
