<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in help set (not the project's help): the JavaHelp help set that HelpManager's old help
     system opens; an install puts it at the path that WorkingHelpSubsystem names. Its map lists the topic ids the
     program shows. -->
<helpset version="2.0">
  <title>Help</title>
  <maps>
    <homeID>EUPC01PortalIntroduction</homeID>
    <mapref location="Map.jhm"/>
  </maps>
</helpset>
