#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java, stubs/ and the generated R classes), without failing, and lists
the errors per file and per part (parts from ../shared/inventory/parts.tsv).

  python3 tools/report.py                 summary per part; every error goes to target/report/errors.txt
  python3 tools/report.py --part P3       also the errors of one part's files, file by file
  python3 tools/report.py --file PATH     also the errors of the files whose path contains PATH
  python3 tools/report.py --out NAME      write to target/report-NAME (default: the part, or "all"), so that
                                          several reports can run at once
  python3 tools/report.py --fixpoint      compile only what compiles: drop the files with errors until the rest
                                          compiles, and write that list to tools/left-out.txt

It needs one `mvn -B generate-sources` first (AARs unpacked, library resources prepared); each report then runs
aapt on the current src/main/res into its own folder. Kotlin is compiled first with the Java sources beside it; when it has errors, javac sees the Kotlin classes
of the last Maven build (target/classes).
"""
import argparse
import collections
import glob
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
OUT = os.path.join(T, 'report-all')
M2 = os.path.expanduser('~/.m2/repository')
PARTS_TSV = os.path.join(ROOT, '..', 'shared', 'inventory', 'parts.tsv')


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True, **kw)


def classpath():
    """The class path that Maven compiles with: the artifacts of scope compile, provided and system."""
    cp_file = os.path.join(T, 'cp.txt')
    if not os.path.exists(cp_file) or os.path.getmtime(cp_file) < os.path.getmtime(os.path.join(ROOT, 'pom.xml')):
        listing = os.path.join(T, 'deps.txt')
        r = run(['mvn', '-B', '-q', 'dependency:list', '-DoutputAbsoluteArtifactFilename=true', '-DoutputFile=' + listing])
        if r.returncode != 0:
            sys.exit('mvn dependency:list failed:\n' + r.stdout[-3000:])
        jars = []
        for line in open(listing):
            m = re.match(r'^\s+[^:\s]+:[^:]+:[^:]+(?::[^:]+)?:[^:]+:(compile|provided|system|runtime|test):(/\S+)', line)
            if m and m.group(1) in ('compile', 'provided', 'system'):
                jars.append(m.group(2))
        open(cp_file, 'w').write(':'.join(jars))
    cp = open(cp_file).read().strip().split(':')
    return [os.path.join(T, 'classes')] + [p for p in cp if p]


def kotlin_compiler_cp():
    v = '2.1.21'
    jars = [f'org/jetbrains/kotlin/kotlin-compiler/{v}/kotlin-compiler-{v}.jar',
            f'org/jetbrains/kotlin/kotlin-stdlib/{v}/kotlin-stdlib-{v}.jar',
            f'org/jetbrains/kotlin/kotlin-script-runtime/{v}/kotlin-script-runtime-{v}.jar',
            'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
            'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar']
    return ':'.join(os.path.join(M2, j) for j in jars)


# The Compose compiler plugin, as in pom.xml (2.1.20: Central has no non-embeddable build for 2.1.21).
COMPOSE_PLUGIN = 'org/jetbrains/kotlin/kotlin-compose-compiler-plugin/2.1.20/kotlin-compose-compiler-plugin-2.1.20.jar'


def rel(path):
    """Maps a compiled path back to its path under src/main/java (or stubs/ ..., relative to the root)."""
    path = path.replace('file://', '')
    if path.startswith(STUBS + '/'):
        return os.path.relpath(path, ROOT)
    for base in (os.path.join(T, 'included-src') + '/', SRC + '/'):
        if path.startswith(base):
            return path[len(base):]
    return os.path.relpath(path, ROOT)


def compile_kotlin(files, java_roots, cp, outdir):
    kts = [f for f in files if f.endswith('.kt') and os.path.exists(f)]
    errors = collections.defaultdict(list)
    if not kts:
        return errors, True
    os.makedirs(outdir, exist_ok=True)
    argfile = os.path.join(OUT, 'kotlinc.args')
    with open(argfile, 'w') as f:
        f.write('-nowarn\n-jvm-target\n17\n-no-stdlib\n-no-reflect\n')
        f.write('-Xplugin=' + os.path.join(M2, COMPOSE_PLUGIN) + '\n')
        f.write('-cp\n' + ':'.join(cp) + '\n-d\n' + outdir + '\n')
        for k in kts:
            f.write(k + '\n')
        for j in java_roots:
            if os.path.exists(j):
                f.write(j + '\n')
    r = run(['java', '-Xmx3g', '-cp', kotlin_compiler_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile])
    text = r.stdout + r.stderr
    open(os.path.join(OUT, 'kotlinc.out'), 'w').write(text)
    for line in text.splitlines():
        m = re.match(r'^(\S+\.(?:kt|java)):(\d+):(\d+): error: (.*)$', line)
        if m:
            errors[rel(os.path.abspath(os.path.join(ROOT, m.group(1))))].append(f'{m.group(2)}: {m.group(4)}')
        elif line.startswith('error: '):
            errors['(kotlinc)'].append(line[7:])
        m = re.search(r'File being compiled: (?:file://)?(\S+\.kt)', line)
        if m:  # a crash in the compiler's back end, which passes the checks but makes no class
            errors[rel(os.path.abspath(os.path.join(ROOT, m.group(1))))].append('0: kotlinc back end failed on this file')
    if r.returncode != 0 and not errors:
        errors['(kotlinc)'].append(text.strip().splitlines()[-1] if text.strip() else 'kotlinc failed')
    return errors, r.returncode == 0


def compile_java(files, cp, outdir):
    javas = [f for f in files if f.endswith('.java') and os.path.exists(f)]
    errors = collections.defaultdict(list)
    os.makedirs(outdir, exist_ok=True)
    argfile = os.path.join(OUT, 'javac.args')
    with open(argfile, 'w') as f:
        f.write('-nowarn\n-encoding\nUTF-8\n-proc:none\n-implicit:none\n-Xmaxerrs\n1000000\n--release\n17\n')
        f.write('-XDshould-stop.ifError=FLOW\n-XDshould-stop.ifNoError=FLOW\n')
        f.write('-cp\n' + ':'.join(cp) + '\n-d\n' + outdir + '\n')
        for j in javas:
            f.write('"' + j + '"\n')
    r = run(['javac', '-J-Xmx3g', '@' + argfile])
    if 'error: file not found' in r.stdout + r.stderr:  # another helper removed a file meanwhile: once more
        return compile_java([f for f in files if os.path.exists(f)], cp, outdir)
    open(os.path.join(OUT, 'javac.out'), 'w').write(r.stdout + r.stderr)
    last = None
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(/\S+\.java):(\d+): error: (.*)$', line)
        if m:
            last = errors[rel(m.group(1))]
            last.append(f'{m.group(2)}: {m.group(3)}')
        elif last is not None and re.match(r'^\s+symbol:\s', line):
            last[-1] += ' (' + ' '.join(line.split()) + ')'  # which name is missing
    return errors


def tree_files(root):
    out = []
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                out.append(os.path.join(dp, f))
    return sorted(out)


def generate_r():
    """aapt, as the build runs it, into this report's folder."""
    args_file = os.path.join(T, 'aapt.args')
    if not os.path.exists(args_file):
        r = run(['mvn', '-B', '-q', 'generate-sources'])
        if r.returncode != 0:
            print(r.stdout[-4000:])
            sys.exit('mvn generate-sources failed: see above')
    args = open(args_file).read().splitlines()
    rdir = os.path.join(OUT, 'r')
    subprocess.run(['rm', '-rf', rdir])
    os.makedirs(rdir)
    r = run(args + ['-J', rdir])
    if r.returncode != 0:
        print(r.stdout[-3000:] + r.stderr[-3000:])
        sys.exit('aapt failed on src/main/res or the manifest: see above')


DROPPED = set()  # .kt files that the last compile_all dropped from its Kotlin rounds


def compile_all(files, cp, partial_kotlin=False):
    """files: absolute paths of the sources (src/main/java and stubs/); the R classes come along."""
    later = {}
    DROPPED.clear()
    extra = tree_files(os.path.join(OUT, 'r'))
    java_roots = [f for f in files + extra if f.endswith('.java')]
    kout = os.path.join(OUT, 'kotlin')
    subprocess.run(['rm', '-rf', kout])
    kerr, kok = compile_kotlin(files + extra, java_roots, cp, kout)
    kfiles = [f for f in files if f.endswith('.kt')]
    rounds = 0
    while not kok and partial_kotlin and rounds < 25:
        # javac should see as much Kotlin as compiles: drop the .kt files with errors and compile the rest
        # again (errors that only follow from the drop are not reported)
        rounds += 1
        bad = {os.path.join(ROOT if k.startswith('stubs/') else SRC, k) for k in kerr}
        bad |= {os.path.join(ROOT if k.startswith('stubs/') else SRC, k) for k in later}
        kfiles = [f for f in kfiles if f not in bad]
        DROPPED.update(bad)
        subprocess.run(['rm', '-rf', kout])
        later, kok = compile_kotlin(kfiles + extra, java_roots, cp, kout)
        with open(os.path.join(OUT, 'kotlin-rounds.txt'), 'a' if rounds > 1 else 'w') as f:
            for k, v in sorted(later.items()):  # dropped in the next round, for what the earlier drops took away
                f.write(f'round {rounds}: {k}: {v[0] if v else ""}\n')
        if '(kotlinc)' in later:
            break
    jcp = ([kout] if kok else []) + cp
    jerr = compile_java(files + extra, jcp, os.path.join(OUT, 'java'))
    errs = collections.defaultdict(list)
    for d in (kerr, jerr):
        for k, v in d.items():
            errs[k].extend(v)
    return errs, kok


def load_parts():
    parts = {}
    if os.path.exists(PARTS_TSV):
        for line in open(PARTS_TSV).read().splitlines()[1:]:
            p = line.split('\t')
            if len(p) >= 2:
                parts[p[0]] = p[1]
    return parts


def part_of(path, parts):
    if path in parts:
        return parts[path]
    for old, new in RENAMES.items():
        if path == new and old in parts:
            return parts[old]
    return 'new' if not path.startswith('stubs') else 'stubs'


RENAMES = {}


def load_renames():
    """First-commit paths that git sees renamed since, so that a moved file keeps its part."""
    first = run(['git', 'rev-list', '--max-parents=0', 'HEAD']).stdout.split()
    if not first:
        return
    r = run(['git', '-c', 'core.quotepath=off', 'diff', '-M', '--name-status', first[-1], '--', 'src/main/java'])
    for line in r.stdout.splitlines():
        p = line.split('\t')
        if p[0].startswith('R') and len(p) == 3:
            RENAMES[p[1][len('src/main/java/'):]] = p[2][len('src/main/java/'):]


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--part')
    ap.add_argument('--file')
    ap.add_argument('--out')
    ap.add_argument('--fixpoint', action='store_true')
    a = ap.parse_args()
    global OUT
    OUT = os.path.join(T, 'report-' + (a.out or a.part or 'all'))
    os.makedirs(OUT, exist_ok=True)
    generate_r()
    cp = classpath()
    load_renames()
    parts = load_parts()
    listed = run(['git', '-c', 'core.quotepath=off', 'ls-files', '--cached', '--others', '--exclude-standard',
                  'src/main/java']).stdout.splitlines()
    allfiles = sorted({os.path.join(ROOT, f) for f in listed}) + tree_files(STUBS)
    allfiles = [f for f in allfiles if os.path.exists(f) and (f.endswith('.java') or f.endswith('.kt'))]

    if a.fixpoint:
        keep = list(allfiles)
        rounds = 0
        while True:
            rounds += 1
            # Kotlin in rounds as in the report, so that one failing .kt file does not take every Java file
            # that uses a Kotlin class with it; the .kt files that the rounds dropped are left out too
            errs, _ = compile_all(keep, cp, partial_kotlin=True)
            bad = {os.path.join(ROOT if k.startswith('stubs/') else SRC, k) for k in errs if not k.startswith('(')}
            bad |= DROPPED
            bad_outside = [k for k in errs if k.startswith('(') or k.startswith('target')]
            print(f'round {rounds}: {len(keep)} files, {len(bad)} with errors', flush=True)
            if bad_outside:
                print('errors outside src/main/java, fix these first:')
                for k in bad_outside:
                    print(' ', k, errs[k][:3])
                sys.exit(1)
            if not bad:
                break
            keep = [f for f in keep if f not in bad]
        left = sorted(os.path.relpath(f, ROOT if f.startswith(STUBS) else SRC) for f in allfiles if f not in set(keep))
        with open(os.path.join(ROOT, 'tools', 'left-out.txt'), 'w') as f:
            f.write('# First-commit files that the build leaves out because they do not compile yet (written by\n'
                    '# python3 tools/report.py --fixpoint). One path a line, relative to src/main/java.\n')
            for p in left:
                f.write(p + '\n')
        print(f'{len(keep)} compile, {len(left)} left out: tools/left-out.txt')
        return

    errs, kok = compile_all(allfiles, cp, partial_kotlin=True)
    per_part = collections.defaultdict(lambda: [0, 0, 0])
    for f in allfiles:
        per_part[part_of(rel(f), parts)][0] += 1
    for k, v in errs.items():
        p = part_of(k, parts)
        per_part[p][1] += 1
        per_part[p][2] += len(v)
    with open(os.path.join(OUT, 'errors.txt'), 'w') as f:
        for k in sorted(errs, key=lambda k: (part_of(k, parts), k)):
            f.write(f'== {k} [{part_of(k, parts)}] {len(errs[k])} errors\n')
            for e in errs[k]:
                f.write('   ' + e + '\n')
    print('kotlin: ' + ('javac sees every Kotlin class' if not any(k.endswith('.kt') for k in errs)
                        else 'javac sees the Kotlin classes of the files without errors' if kok
                        else 'has errors, and javac sees no Kotlin class'))
    print(f'{"part":8} {"files":>6} {"with errors":>12} {"errors":>8}')
    tot = [0, 0, 0]
    for p in sorted(per_part):
        v = per_part[p]
        tot = [x + y for x, y in zip(tot, v)]
        print(f'{p:8} {v[0]:6} {v[1]:12} {v[2]:8}')
    print(f'{"all":8} {tot[0]:6} {tot[1]:12} {tot[2]:8}')
    print('every error: ' + os.path.relpath(os.path.join(OUT, 'errors.txt'), ROOT))
    for k in sorted(errs):
        if (a.part and part_of(k, parts) == a.part) or (a.file and a.file in k):
            print(f'== {k} [{part_of(k, parts)}]')
            for e in errs[k]:
                print('   ' + e)


if __name__ == '__main__':
    main()
