<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns an XmlToolTip document into the HTML of a tooltip: the text of the root, where an
     <option name="N"> part shows only while the root holds a <visible name="N"/> marker. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html" encoding="UTF-8" omit-xml-declaration="yes"/>

  <xsl:template match="/*">
    <html><xsl:apply-templates/></html>
  </xsl:template>

  <xsl:template match="option">
    <xsl:if test="/*/visible[@name = current()/@name]">
      <xsl:apply-templates/>
    </xsl:if>
  </xsl:template>

  <xsl:template match="visible"/>
</xsl:stylesheet>
