<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="SupportArea">
    <html><body>
      <h3><xsl:value-of select="@name"/></h3>
      <table>
        <xsl:for-each select="Contact">
          <tr><td><b><xsl:value-of select="@label"/></b></td><td><xsl:value-of select="@value"/></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
