// Android steps of the Maven build (run by gmavenplus-plugin in generate-sources):
// unpacks each AAR dependency and puts its classes.jar on the class path, merges the manifest,
// runs Debian's aapt (R for com.asw.moneyback and the resource package), writes an R class for
// each library package from its R.txt, Robolectric's test_config.properties, the Kotlin inputs
// (the .kt files and the Java files that javac builds) and target/classpath.txt.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.util.zip.ZipFile

def appPackage = 'com.asw.moneyback'
def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def rDir = new File(target, 'generated-sources/r')
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'

// Rewrites the resource syntax that aapt 10 does not read.
def fixResources = { File res ->
  if (!res.isDirectory()) return
  res.eachFileRecurse { f ->
    if (!f.name.endsWith('.xml')) return
    def text = f.getText('UTF-8'), fixed = text
    if (f.parentFile.name.startsWith('values')) {
      fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
      fixed = fixed.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
      fixed = fixed.replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
    } else {
      fixed = fixed.replace('"@id/', '"@+id/')
    }
    if (fixed != text) f.write(fixed, 'UTF-8')
  }
}

// 1. AARs: unpack, put classes.jar on the class path
def libs = []
project.artifacts.each { a ->
  if (a.type != 'aar') return
  def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
  def stamp = new File(dir, '.unpacked')
  if (!stamp.exists()) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(a.file).withCloseable { z ->
      z.entries().each { e ->
        def f = new File(dir, e.name)
        if (e.directory) f.mkdirs()
        else { f.parentFile.mkdirs(); f.withOutputStream { o -> o << z.getInputStream(e) } }
      }
    }
    fixResources(new File(dir, 'res'))
    stamp.text = ''
  }
  def handler = new DefaultArtifactHandler('aar')
  handler.addedToClasspath = true
  handler.language = 'java'
  a.artifactHandler = handler
  a.file = new File(dir, 'classes.jar')
  def m = new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package="([^"]+)"/
  libs << [dir: dir, pkg: m.find() ? m.group(1) : null]
}

// 2. Manifest: the app's, with the components, permissions and androidx-startup entries of the libraries
def manifest = new File(base, 'src/main/AndroidManifest.xml').getText('UTF-8')
def perms = new LinkedHashSet(), comps = new StringBuilder(), startup = new LinkedHashSet()
libs.each { l ->
  def t = new File(l.dir, 'AndroidManifest.xml').getText('UTF-8')
  t = t.replace('${applicationId}', appPackage).replaceAll(/\s+tools:\w+="[^"]*"/, '')
  (t =~ /<uses-permission[^>]*\/>/).each { perms << it }
  def app = t =~ /(?s)<application[^>]*?(?<!\/)>(.*)<\/application>/
  if (!app.find()) return
  def body = app.group(1).replaceAll(/(?s)<!--.*?-->/, '')
    .replaceAll(/<provider\s[^>]*androidx\.startup\.InitializationProvider[^>]*\/>/, '')
  body = body.replaceAll(/(?s)<provider\s[^>]*androidx\.startup\.InitializationProvider.*?<\/provider>/) { all ->
    (all =~ /<meta-data[^>]*\/>/).each { startup << it }
    ''
  }
  if (body.trim()) comps << body.trim() << '\n'
}
if (startup) {
  comps << """<provider android:name="androidx.startup.InitializationProvider" android:authorities="${appPackage}.androidx-startup" android:exported="false">
${startup.join('\n')}
</provider>\n"""
}
perms.removeAll { p -> manifest.contains((p =~ /android:name="[^"]+"/).with { it.find() ? it.group() : p }) }
manifest = manifest.replaceFirst(/<application/, java.util.regex.Matcher.quoteReplacement(perms.join('\n') + '\n<application'))
manifest = manifest.replaceFirst(/<\/application>/, java.util.regex.Matcher.quoteReplacement(comps.toString() + '</application>'))
def merged = new File(target, 'AndroidManifest.xml')
merged.write(manifest, 'UTF-8')

// 3. aapt
def symbols = new File(target, 'r-txt')
rDir.deleteDir(); rDir.mkdirs(); symbols.mkdirs()
def apk = new File(target, 'resources.ap_')
// The framework attributes newer than the API 29 framework-res that libraries use (androidx.core 1.7+
// reads android:lStar), with their real ids from android.R, as a second framework package for aapt
def extra = new File(target, 'android-extra')
new File(extra, 'res/values').mkdirs()
new File(extra, 'AndroidManifest.xml').write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n', 'UTF-8')
new File(extra, 'res/values/attrs.xml').write('<resources>\n  <attr name="lStar" format="float"/>\n  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n', 'UTF-8')
def extraApk = new File(extra, 'android-extra.apk')
def extraProc = ['aapt', 'package', '-f', '-x', '-M', new File(extra, 'AndroidManifest.xml').path, '-S', new File(extra, 'res').path, '-F', extraApk.path].execute()
def extraOut = new StringBuffer()
extraProc.consumeProcessOutput(extraOut, extraOut)
if (extraProc.waitFor() != 0) { log.error(extraOut.toString()); throw new RuntimeException('aapt failed (android-extra)') }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '-M', merged.path, '-I', frameworkRes, '-I', extraApk.path,
           '-J', rDir.path, '-F', apk.path, '--output-text-symbols', symbols.path, '--custom-package', appPackage]
def appRes = new File(base, 'src/main/res')
if (appRes.isDirectory() && appRes.listFiles().any { it.isDirectory() && it.list().length > 0 }) cmd += ['-S', appRes.path]
libs.each { l -> if (new File(l.dir, 'res').isDirectory()) cmd += ['-S', new File(l.dir, 'res').path] }
// Assets: the app's, then each library's (ThreeTenABP's time-zone data), merged as a real build does; the first copy wins
def assets = new File(target, 'assets')
assets.deleteDir(); assets.mkdirs()
([new File(base, 'src/main/assets')] + libs.collect { new File(it.dir, 'assets') }).findAll { it.isDirectory() }.each { a ->
  a.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def t = new File(assets, a.toPath().relativize(f.toPath()).toString())
    if (!t.exists()) { t.parentFile.mkdirs(); t.bytes = f.bytes }
  }
}
if (assets.list().length > 0) cmd += ['-A', assets.path]
def proc = cmd.execute()
def out = new StringBuffer()
proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) { log.error(out.toString()); throw new RuntimeException('aapt failed') }

// 4. R of each library package, with the app's ids
def ids = [:]
new File(symbols, 'R.txt').eachLine { line ->
  def p = line.split(' ', 4)
  if (p.length == 4) ids[p[1] + ' ' + p[2]] = p[3]
}
def byPkg = [:].withDefault { new TreeMap().withDefault { new TreeMap() } }
libs.each { l ->
  def txt = new File(l.dir, 'R.txt')
  if (!l.pkg || l.pkg == appPackage || !txt.exists()) return
  txt.eachLine { line ->
    def p = line.split(' ', 4)
    if (p.length == 4) byPkg[l.pkg][p[1]][p[2]] = [p[0], ids[p[1] + ' ' + p[2]] ?: p[3]]
  }
}
byPkg.each { pkg, types ->
  def src = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
  types.each { type, fields ->
    src << "  public static final class ${type} {\n"
    fields.each { name, tv -> src << "    public static ${tv[0] == 'int[]' ? '' : 'final '}${tv[0]} ${name} = ${tv[1]};\n" }
    src << '  }\n'
  }
  src << '}\n'
  def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
  f.parentFile.mkdirs()
  f.write(src.toString(), 'UTF-8')
}

// 5. Robolectric's resource settings
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${merged.absolutePath}\nandroid_custom_package=${appPackage}\n"

// 6. Test source roots
['stubs/gateway/java'].each { d -> if (new File(base, d).isDirectory()) project.addTestCompileSourceRoot(new File(base, d).path) }
new File(target, 'empty-sourcepath').mkdirs()

// 7. Main sources: one tree of links to every file of src/main/java that is not excluded in
// maven-compiler-plugin's configuration, to stubs/java and to the R classes. It is the only main
// source root, so kotlinc and javac see the same files and no excluded one.
def compiler = project.build.plugins.find { it.artifactId == 'maven-compiler-plugin' }
def excludes = (compiler.configuration?.getChild('excludes')?.children?.collect { it.value.trim() } ?: []) as Set
def sources = new File(target, 'sources')
sources.deleteDir()
def link = { File root, File f ->
  def rel = root.toPath().relativize(f.toPath()).toString()
  if (root.name == 'java' && root.parentFile.name == 'main' && excludes.contains(rel)) return
  def dest = new File(sources, rel)
  if (dest.exists()) throw new RuntimeException("${rel} is both in ${root} and another source root")
  dest.parentFile.mkdirs()
  Files.createSymbolicLink(dest.toPath(), f.absoluteFile.toPath())
}
[new File(base, 'src/main/java'), new File(base, 'stubs/java'), rDir].each { root ->
  if (root.isDirectory()) root.eachFileRecurse { f -> if (f.name ==~ /.*\.(java|kt)/) link(root, f) }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(sources.path)

// 8. The class paths, for tools/shrink.sh and the start
new File(target, 'classpath.txt').text = project.compileClasspathElements.findAll { it != project.build.outputDirectory }.join(File.pathSeparator)
new File(target, 'test-classpath.txt').text = project.testClasspathElements.join(File.pathSeparator)
